/*
 * A single no-argument method that implementers run when a refresh occurs.
 */
package app.misc;

public interface RefreshCallback {
    void onRefresh();
}

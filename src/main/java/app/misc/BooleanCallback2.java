/*
 * Callback interface that reports one boolean outcome to its caller.
 */
package app.misc;

public interface BooleanCallback2 {
    void onResult(boolean status);
}

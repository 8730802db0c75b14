/*
 * Callback interface that hands one untyped result object back to its caller.
 */
package app.misc;

public interface ObjectCallback {
    void onResult(Object object);
}

package app.misc;

/**
 * DialogResultHandler implements this; its onResult2 routes to the category variant.
 */
public interface BooleanCallback {
    // Callback receiving a boolean result
    void onResult2(boolean val);
}

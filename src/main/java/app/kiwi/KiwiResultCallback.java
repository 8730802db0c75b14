package app.kiwi;

/**
 * Told whether the size chart service answered with content for the product.
 */
public interface KiwiResultCallback {
    void onResult(boolean success);
}

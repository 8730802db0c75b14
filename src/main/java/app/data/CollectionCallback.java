package app.data;

/**
 * Told whether loading and storing a collection succeeded.
 */
public interface CollectionCallback {
    void onComplete(boolean success);
}

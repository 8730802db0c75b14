package app.misc;

import app.shopify.StartupManager;

/**
 * Callbacks around a StartupManager load: start, one loaded item, an error with its id, then
 * finish or cancel.
 */
public interface ShopActionListener {
    void onItemLoaded(ObjectCallback item);
    void onItemError(StartupManager manager, Exception error, int id, ObjectCallback callback);
    void onStart();
    void onFinish();
    void onCancel();
}

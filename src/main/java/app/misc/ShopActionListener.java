package app.misc;

import app.shopify.StartupManager;

/**
 * Callbacks around a StartupManager load: start, one loaded item, an error with its id, then
 * a stop to choose a store or for a required update.
 */
public interface ShopActionListener {
    void onItemLoaded(ObjectCallback item);
    void onItemError(StartupManager manager, Exception error, int id, ObjectCallback callback);
    void onInitStarted();
    void onStoreSelectionRequired();
    void onUpdateRequired();
}

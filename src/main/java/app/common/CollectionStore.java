package app.common;

import java.util.ArrayList;

import app.misc.AppSessionHolder;
import app.shopify.ResultCallback;

/**
 * Saves converted collections in Realm.
 */
public final class CollectionStore {

    private CollectionStore() {
    }

    /** Stores the collections in one transaction, each replacing its stored copy, then reports true, or false when the write failed. */
    public static void saveAll(ArrayList collections, ResultCallback callback) {
        AppSessionHolder.syncItems(collections, callback);
    }
}

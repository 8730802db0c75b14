package model;

import io.realm.c1_2;

/**
 * The store as the app knows it; the store code names it in the backend.
 */
public class StoreInfo extends c1_2 {
    public String storeCode;

    public String getStoreCode() {
        return storeCode;
    }
}

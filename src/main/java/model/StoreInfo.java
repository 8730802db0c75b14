package model;

/**
 * The store as the app knows it; the store code names it in the backend.
 */
public class StoreInfo {
    public String storeCode;

    public String getStoreCode() {
        return storeCode;
    }
}

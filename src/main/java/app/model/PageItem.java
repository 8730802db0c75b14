package app.model;

/**
 * A page linked from the menu settings. Stored in Realm.
 */
public class PageItem {
    public String shopifyPageUniqueId;

    public String getShopifyPageUniqueId() {
        return shopifyPageUniqueId;
    }
}

package app.model;

import io.realm.c1_2;

/**
 * A page linked from the menu settings. Stored in Realm.
 */
public class PageItem extends c1_2 {
    public String shopifyPageUniqueId;

    public String getShopifyPageUniqueId() {
        return shopifyPageUniqueId;
    }
}

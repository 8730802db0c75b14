package com.belrito.base.util;

/**
 * Stand-in for the outside analytics tracker: notification opens, collection views and searches
 * are recorded nowhere.
 */
public final class AnalyticsTracker {

    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackCheckout(com.shopify.buy3.b_2.p0_2 checkout) {
    }

    public void logPurchase(com.shopify.buy3.b_2.p0_2 checkout) {
    }

    public void trackNotificationOpen(String targetId, String type) {
    }

    public void trackCollectionView(String collectionId, String collectionName) {
    }

    public void trackSearch(String query, int resultCount) {
    }
}

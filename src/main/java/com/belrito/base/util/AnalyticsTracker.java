/*
 * Turns app actions into named analytics events: each track or log method fills a Bundle of
 * parameters and passes it to the one private log step, which sends it through the analytics
 * object of the UserSession instance only while AppConfig reports Firebase enabled, so with it off
 * every call does nothing. The single tracker comes from the synchronized getInstance.
 */
package com.belrito.base.util;

import android.os.Bundle;

import app.model.AppConfig;

/**
 * The app's analytics tracker: notification opens, collection views, searches, checkouts and purchases
 * go to the app's Firebase Analytics (UserSession's) when the shop's firebase integration is on.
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
        log("begin_checkout", checkoutParams(checkout));
    }

    public void logPurchase(com.shopify.buy3.b_2.p0_2 checkout) {
        log("purchase", checkoutParams(checkout));
    }

    public void trackNotificationOpen(String targetId, String type) {
        Bundle params = new Bundle();
        params.putString("item_id", targetId);
        params.putString("content_type", type);
        log("notification_open", params);
    }

    public void trackCollectionView(String collectionId, String collectionName) {
        Bundle params = new Bundle();
        params.putString("item_list_id", collectionId);
        params.putString("item_list_name", collectionName);
        log("view_item_list", params);
    }

    public void trackSearch(String query, int resultCount) {
        Bundle params = new Bundle();
        params.putString("search_term", query);
        // result_count is the only parameter here put in as an int; the others are strings.
        params.putInt("result_count", resultCount);
        log("search", params);
    }

    /** The checkout's id, total and currency (none without a checkout). */
    private static Bundle checkoutParams(com.shopify.buy3.b_2.p0_2 checkout) {
        // A null checkout still produces an event, just with no parameters; otherwise the currency
        // goes in as the code's enum name, e.g. USD, via AppUtil.toCurrencyString.
        Bundle params = new Bundle();
        if (checkout != null) {
            params.putString("transaction_id", AppUtil.convertId(checkout.getId()));
            params.putString("value", checkout.w().m());
            params.putString("currency", AppUtil.toCurrencyString(checkout.w().l()));
        }
        return params;
    }

    private static void log(String event, Bundle params) {
        if (AppConfig.isFirebaseEnabled()) {
            UserSession.getInstance().firebaseAnalytics.a.zzx(event, params);
        }
    }
}

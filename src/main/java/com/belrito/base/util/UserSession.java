package com.belrito.base.util;

import android.app.Activity;

import model.AnalyticsEvent;

/**
 * Stand-in for the analytics session: events, screens and clicks are meant for outside analytics
 * services and are recorded nowhere. It keeps only the app's own session facts.
 */
public final class UserSession {

    public enum Event {
        MENU
    }

    private static UserSession instance;

    /** The event object the caller fills before calling track. */
    public AnalyticsEvent event = new AnalyticsEvent();

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void track(AnalyticsEvent event) {
    }

    public void trackExternal(AnalyticsEvent event) {
    }

    public void trackEvent(Activity activity, String eventName) {
    }

    public void logCacheLoad(String section) {
    }

    public void saveCheckoutInfo(String checkoutId, int itemCount, String totalPrice, String currencyCode) {
    }

    public void saveProductClick(String listName, String productTitle) {
    }

    public void onShippingSelected() {
    }

    public void refresh(boolean force) {
    }

    /** No download-tracking service is configured. */
    public boolean isDownloadTrackingEnabled() {
        return false;
    }
}

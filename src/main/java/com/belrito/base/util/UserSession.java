package com.belrito.base.util;

import android.app.Activity;
import android.util.Log;

import com.belrito.BelritoApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

import model.AnalyticsEvent;

/**
 * Stand-in for the analytics session: events, screens and clicks are meant for outside analytics
 * services and are sent nowhere. It logs the tracked events and keeps the app's own
 * session facts.
 */
public final class UserSession {

    public enum Event {
        MENU
    }

    private static UserSession instance;

    /** The event object the caller fills before calling track. */
    public AnalyticsEvent event = new AnalyticsEvent();

    /** Base parameters of Matomo tracking calls (stand-in in stubs/qe). */
    public final qe.c_2 tracker = new qe.c_2();

    /** Matomo tracker (stand-in in stubs/qe): keeps the calls it is handed in memory. */
    public final qe.d_2 dispatcher;

    /** Firebase Analytics stand-in (stubs/): keeps logged events in memory. */
    public final FirebaseAnalytics firebaseAnalytics = new FirebaseAnalytics();

    private UserSession() {
        dispatcher = BelritoApplication.instance == null
                ? null : new qe.d_2(qe.a_2.b(BelritoApplication.instance));
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public void track(AnalyticsEvent event) {
        log("track", event);
    }

    public void trackExternal(AnalyticsEvent event) {
        log("trackExternal", event);
    }

    /** Logs the event as "type source platform" (the caller reuses one event object). */
    private static void log(String call, AnalyticsEvent event) {
        Log.i("UserSession", call + " " + event.type + " " + event.source + " " + event.platform);
    }

    public void trackEvent(Activity activity, String eventName) {
        Log.i("UserSession", "trackEvent " + eventName);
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

    /** Download tracking runs when the Matomo tracker exists (it needs the application). */
    public boolean isDownloadTrackingEnabled() {
        return dispatcher != null;
    }
}

package com.belrito.base.util;

import android.app.Activity;
import android.util.Log;

import models.SessionData;

/**
 * Stand-in for the outside screen analytics: the screens are logged and sent
 * nowhere. The session data the screens update is kept here.
 */
public final class AnalyticsManager {

    public enum Screen {
        PRODUCT_DETAIL
    }

    private static AnalyticsManager instance;

    public SessionData sessionData = new SessionData();
    /** Whether the settings turn the Facebook integration on (set where startup reads them). */
    public boolean facebookEnabled;
    public final com.facebook.appevents.InternalAppEventsLogger facebookLogger = new com.facebook.appevents.InternalAppEventsLogger();

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public void logScreen(Activity activity, String screenName) {
        Log.i("AnalyticsManager", "screen " + screenName);
    }

    public void updateSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
}

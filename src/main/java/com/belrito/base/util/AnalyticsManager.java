package com.belrito.base.util;

import android.app.Activity;

import models.SessionData;

/**
 * Stand-in for the outside screen analytics: screens are recorded nowhere. The session data the
 * screens update is kept here.
 */
public final class AnalyticsManager {

    public enum Screen {
        PRODUCT_DETAIL
    }

    private static AnalyticsManager instance;

    public SessionData sessionData = new SessionData();
    /** No outside event logger is configured. */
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
    }

    public void updateSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
}

package com.facebook.appevents;

import android.os.Bundle;

/** Stand-in for the Facebook SDK's app-events logger (the SDK is not part of this build): logs the event here and sends nothing. */
public class AppEventsLogger {

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        android.util.Log.i("AppEvents", eventName + " " + valueToSum + " " + parameters);
    }
}

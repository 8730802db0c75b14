package com.facebook.appevents;

/** Stand-in for the Facebook SDK's internal logger wrapper (the SDK is not part of this build). */
public class InternalAppEventsLogger {

    public final AppEventsLogger logger = new AppEventsLogger();
}

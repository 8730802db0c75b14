package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: a is its measurement client, zzx() logs an event. Events are
 * kept in memory and logged here; nothing is sent.
 */
public final class FirebaseAnalytics {

    public final Client a = new Client();

    public static final class Client {
        public final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

        public void zzx(String name, Bundle params) {
            events.add(new Object[] {name, params});
            android.util.Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }
}

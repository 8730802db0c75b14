package se;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.callbacks.CallbackTask;

/**
 * Stand-in for the Matomo tracker's DownloadTracker (renamed): a is the tracker, c the package
 * manager, f an optional version name, g this app's package info, h the log tag. record() is
 * trackNewAppDownload(): the tracking task (CallbackTask kind 17) waits 3 s first when the
 * installer is Google Play, so it runs on its own thread then, and in place otherwise.
 */
public class c_2 {

    public static final String h = "DownloadTracker";

    public final qe.d_2 a;
    public final PackageManager c;
    public final SharedPreferences preferences;
    public final PackageInfo g;
    public final Object lock = new Object();
    public String f;

    public c_2(qe.d_2 tracker) {
        this.a = tracker;
        Context context = tracker.a.context;
        this.c = context.getPackageManager();
        this.preferences = tracker.a.c;
        try {
            this.g = c.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public void record(qe.c_2 trackMe, a_2 extra) {
        boolean delay = "com.android.vending".equals(c.getInstallerPackageName(g.packageName));
        Thread task = new Thread(new CallbackTask(this, delay, trackMe, extra));
        if (delay) {
            task.start();
        } else {
            task.run();
        }
    }

    /** DownloadTracker.Extra: no extra identifier. */
    public static class a_2 {
    }
}

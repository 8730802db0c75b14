package org.matomo.sdk.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.belrito.task.DispatchTask;

/**
 * Stand-in for the Matomo tracker's InstallReferrerReceiver: a Google Play install-referrer
 * broadcast hands its "referrer" extra to the storing task (DispatchTask type 21) on a thread.
 * a is the log tag.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    public static final String a = "InstallReferrerReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            return;
        }
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            new Thread(new DispatchTask(context, referrer, goAsync())).start();
        }
    }
}

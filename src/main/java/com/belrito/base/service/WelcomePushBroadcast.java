/*
 * Shows a notification on every broadcast it receives, without checking the intent's action. The
 * notification uses the push info held by AppSessionHolder, an Intent to ScanActivity and the push
 * link. It then stores a "welcomePush" flag in preferences; with no push info, nothing is shown or
 * stored.
 */
package com.belrito.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ScanActivity;

import app.misc.AppSessionHolder;
import app.misc.NotificationHelper;

import app.model.PushInfo;

public class WelcomePushBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushInfo pushInfo = AppSessionHolder.getPushInfo();
        if (pushInfo!=null){
            String title =pushInfo.getTitle();
            String content = pushInfo.getContent();
            String link = pushInfo.getLink();
            Intent intent1 = new Intent(context, ScanActivity.class);
            NotificationHelper notificationHelper = new NotificationHelper(context);
            notificationHelper.showNotification(title,content,intent1,link);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            BelritoApplication.instance.preferences.edit().putBoolean("welcomePush",true).apply();
        }
    }
}

package com.belrito.base.service;

import android.content.Intent;

import com.belrito.base.activity.ScanActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.misc.NotificationHelper;

/**
 * The app's push service: a push of the backend (a notification's id, title, message, picture and
 * the product or collection it links to) shows as a notification that opens the launcher with the
 * push's links and "pushEnabled" and "notificationId", so that startup opens what it links to,
 * records the open and marks the notification read.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intent open = new Intent(this, ScanActivity.class);
        // A push's values are text; its flags (loginRedirect, cartRedirect, abandonCart) go as the booleans the launcher reads.
        data.forEach((key, value) -> {
            if ("true".equals(value)) {
                open.putExtra(key, true);
            } else {
                open.putExtra(key, value);
            }
        });
        open.putExtra("pushEnabled", true).putExtra("notificationId", data.get("id"));
        new NotificationHelper(this).showNotification(data.get("title"), data.get("message"), open, data.get("imageUrl"));
    }
}

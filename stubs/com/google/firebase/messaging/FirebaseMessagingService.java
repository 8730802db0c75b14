package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's service (the SDK and the device's messaging service are not
 * part of this build): the app's service extends it and is declared for the action
 * "com.google.firebase.MESSAGING_EVENT"; a message delivered to it as an intent with the data in
 * its extras reaches onMessageReceived. There is no device token and nothing is registered.
 */
public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** A message that was delivered to the app. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

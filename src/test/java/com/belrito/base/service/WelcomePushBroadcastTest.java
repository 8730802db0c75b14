/*
 * Tests two notification routes with Robolectric's alarm and notification shadows. The first
 * launch, reached through Screens.homeIntent, schedules an alarm. Firing it by hand posts the
 * welcome notification, which the test reads for its title, text, picture and content intent; the
 * welcomePush preference then records that it has run. A backend push is fed to
 * PushMessagingService as a messaging intent, and its content intent is launched. The backend log
 * and an analytics event show the push was marked read and opened. With the stored data cleared,
 * the broadcast posts nothing.
 */
package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowAlarmManager;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/**
 * The welcome push: the app settings' offline notification, armed at the first launch and
 * posted once as a local notification that opens the launcher; and a push of the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePushBroadcastTest {

    /**
     * Shadow of the application's AlarmManager, so scheduled alarms can be peeked at and fired by
     * hand.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf(BelritoApplication.instance.getSystemService(AlarmManager.class));
    }

    static NotificationManager notifications() {
        return BelritoApplication.instance.getSystemService(NotificationManager.class);
    }

    @Test
    public void theFirstLaunchArmsThePushWhichPostsItWithItsPictureAndOpensTheLauncher() throws Exception {
        Screens.homeIntent();
        ShadowAlarmManager.ScheduledAlarm armed = alarms().peekNextScheduledAlarm();
        // Robolectric does not fire scheduled alarms by itself, so the test fires the armed one.
        alarms().fireAlarm(armed);
        // The wait accepts the first notification only once it carries EXTRA_PICTURE, so a
        // notification posted before its picture does not end the wait.
        Notification posted = Screens.await(() -> shadowOf(notifications()).size() > 0
                && shadowOf(notifications()).getAllNotifications().get(0).extras.get(Notification.EXTRA_PICTURE) != null
                ? shadowOf(notifications()).getAllNotifications().get(0) : null);
        assertEquals("Welcome to Belrito", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Have a look at the new shirts.", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent is a PendingIntent. Its saved intent shows which activity a tap would
        // start.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(BelritoApplication.instance.preferences.getBoolean("welcomePush", false));

        // A second launch, with welcomePush already true, must leave no alarm scheduled.
        Screens.homeIntent();
        assertNull("a later launch arms no second push", alarms().peekNextScheduledAlarm());
    }

    @Test
    public void aPushOfTheBackendShowsOpensTheAppAndIsMarkedRead() throws Exception {
        StubServer.setShopActive(true);
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit(); // Firebase on
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // The stub server's data for push n-4 is copied key by key into the intent's extras.
        StubServer.push("n-4").forEach(message::putExtra);
        // create and then startCommand run the service on this intent straight away, so the
        // notification is already posted when the next line reads it.
        Robolectric.buildService(PushMessagingService.class, message).create().startCommand(0, 1);
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Linen is here", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The launcher activity is built from the notification's saved intent, as a tap on the
        // notification would start it.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        // The read mark and the analytics event are checked only after start-up has finished.
        Screens.startupDone();
        assertTrue(Screens.await(() -> ShadowLog.getLogsForTag("Backend").stream().anyMatch(log -> log.msg.startsWith("notification n-4 read"))));
        assertTrue(Screens.logged("FirebaseAnalytics", "event notification_open Bundle[{content_type=PRODUCT"));
    }

    @Test
    public void withoutAnOfflineNotificationNothingIsPosted() {
        // Clears the stored data, so no offline notification from the app settings is left for the
        // broadcast to post.
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        // The receiver is called directly with an empty intent, without any alarm being fired.
        new WelcomePushBroadcast().onReceive(BelritoApplication.instance, new Intent());
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(BelritoApplication.instance.preferences.getBoolean("welcomePush", false));
    }
}

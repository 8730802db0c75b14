package com.belrito.base.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.ScanActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import app.model.PushInfo;
import io.realm.n0_2;
import stubs.StubServer;

/**
 * The welcome push (J108): the stored push is posted once as a local notification that opens the
 * launcher. Nothing in the app stores a push or sends the broadcast yet, so the test does both.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomePushBroadcastTest {

    static String server;

    @BeforeClass
    public static void startServices() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void noStoredPush() {
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
    }

    static NotificationManager notifications() {
        return (NotificationManager) BelritoApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static void store(String title, String link) {
        n0_2 realm = n0_2.b0();
        realm.beginTransaction();
        PushInfo push = new PushInfo();
        push.title = title;
        push.content = "Ten percent off your first order.";
        push.link = link;
        realm.a0(push);
        realm.p();
    }

    // J108
    @Test
    public void theStoredPushIsPostedAndOpensTheLauncher() {
        new WelcomePushBroadcast().onReceive(BelritoApplication.instance, new Intent());
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(BelritoApplication.instance.preferences.getBoolean("welcomePush", false));

        store("Welcome", null);
        new WelcomePushBroadcast().onReceive(BelritoApplication.instance, new Intent());
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Welcome", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(ScanActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(BelritoApplication.instance.preferences.getBoolean("welcomePush", false));
    }

    // J108
    @Test
    public void aPushWithAPictureIsPostedWithItOnceItLoads() throws Exception {
        store("Welcome", server + "/images/blue-shirt.png");
        new WelcomePushBroadcast().onReceive(BelritoApplication.instance, new Intent());
        Notification posted = Screens.await(() -> shadowOf(notifications()).size() > 0 ? shadowOf(notifications()).getAllNotifications().get(0) : null);
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
    }
}

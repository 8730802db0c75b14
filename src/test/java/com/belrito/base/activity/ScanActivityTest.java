package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

import app.misc.ObjectCallback;
import app.model.Showcase;
import app.shopify.StartupManager;
import app.shopify.StartupManagerTest;
import io.realm.Realm;
import io.realm.RealmQuery;
import stubs.StubServer;

/** Startup from the launcher (J001, J002, J005, J009, J132). */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void withoutNetworkTheNoConnectionNoticeRetriesUntilTheTrialNoticeShows() throws Exception {
        Context app = BelritoApplication.instance;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(ScanActivity.class).setup();
        Dialog noConnection = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_no_internet_content)));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.findText(noConnection.getWindow().getDecorView(), app.getString(R.string.button_title_retry)).performClick();
        assertNotNull(Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))));
    }

    @Test
    public void anEndedTrialStopsAtTheUpgradeNotice() throws Exception {
        Context app = BelritoApplication.instance;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog notice = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable)));

        Screens.findText(notice.getWindow().getDecorView(), app.getString(R.string.trial_ended_upgrade)).performClick();
        Intent website = Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertTrue(scan.isFinishing());
        assertFalse(scan.startupManager.loadedSections.contains("showcase"));
    }

    @Test
    public void anActiveShopOpensTheHomeScreenWithItsShowcases() throws Exception {
        StubServer.setShopActive(true);
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent home = Screens.await(() -> shadowOf(scan.get()).getNextStartedActivity());
        Screens.startupDone();
        assertEquals(Theme1MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(scan.get().isFinishing());
        assertEquals(4, new RealmQuery<>(Realm.getDefaultInstance(), Showcase.class).c().size());
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        assertNotNull(Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "New in")));
    }

    /** J132: with Weglot on and German picked before, the home showcases come in German. */
    @Test
    public void theHomeShowcasesComeInThePickedLanguage() throws Exception {
        StubServer.setShopActive(true);
        app.misc.AppSessionHolder.setLanguage("de");
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent home = Screens.await(() -> shadowOf(scan.get()).getNextStartedActivity());
        Screens.startupDone();
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        assertNotNull(Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "Blaues Hemd")));
    }

    @Test
    public void aRefusedStoreDropsTheStoredStoreChoice() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        AtomicReference<ObjectCallback> retry = new AtomicReference<>();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        StartupManager manager = StartupManagerTest.manager(scan, "unknown.myshopify.com", StartupManagerTest.errors(retry));
        manager.startInit();
        Screens.await(retry::get);
        assertEquals("", app.preferences.getString("multiStoreSelectedStore", ""));
    }
}

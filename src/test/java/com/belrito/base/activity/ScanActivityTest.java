/*
 * Tests the launch screen's startup paths: no network at first launch, server errors at sign-in,
 * an ended trial, an active shop reaching the home screen, a stored language, and a refused store.
 * Network state is set through Robolectric's ConnectivityManager shadow, and server errors through
 * an OkHttp interceptor added to the app's API client. The tests then click dialog buttons and
 * read the next started activity to see where startup went. Removing the stored store choice makes
 * startup end on the store list.
 */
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
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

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

/** Startup from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void atAFirstLaunchWithoutNetworkRetryReachesTheStoreList() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        // With no stored store choice, startup ends on the store list, which is the screen the
        // retry must reach.
        app.preferences.edit().remove("multiStoreSelectedStore").commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active wifi network in the disconnected state, so the launch shows the no-internet
        // dialog.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog noConnection = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_no_internet_content)));

        // The network is connected before retry is clicked, so the retry can go on with startup.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.findText(noConnection.getWindow().getDecorView(), app.getString(R.string.button_title_retry)).performClick();
        Intent stores = Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(CommonMultiStoreListActivity.class.getName(), stores.getComponent().getClassName());
    }

    /** A 500 at sign-in and then a 503 (asked twice) each show the retry notice; the retry goes on to the store list. */
    @Test
    public void signInServerErrorsShowTheRetryNotice() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().remove("multiStoreSelectedStore").commit();
        // An array holds the status so the interceptor lambda, which can only capture an
        // effectively final variable, sees each change the test makes.
        int[] status = {500};
        // Only /authenticate requests get the fake response, with the current status and an empty
        // JSON body; a status of 0 lets every request through to the stub server.
        app.apiClient.httpClient.interceptors().add(chain -> status[0] == 0 || !chain.request().urlString().endsWith("/authenticate")
                ? chain.proceed(chain.request())
                : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status[0])
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{}")).build());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The retry text is searched upper-cased, as the notice shows it.
        String retry = app.getString(R.string.button_title_retry).toUpperCase();
        Dialog first = Screens.await(() -> Screens.dialogShowing(retry));

        status[0] = 503;
        Screens.findText(first.getWindow().getDecorView(), retry).performClick();
        // Waits for a dialog other than the first one, so the 503 notice is not mistaken for the
        // one just clicked.
        Dialog second = Screens.await(() -> Screens.dialogShowing(retry) != first ? Screens.dialogShowing(retry) : null);

        // Status 0 ends the interception, so the next retry signs in.
        status[0] = 0;
        Screens.findText(second.getWindow().getDecorView(), retry).performClick();
        Intent stores = Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(CommonMultiStoreListActivity.class.getName(), stores.getComponent().getClassName());
    }

    @Test
    public void anEndedTrialStopsAtTheUpgradeNotice() throws Exception {
        Context app = BelritoApplication.instance;
        // No setShopActive(true) here, so the stub serves the shop as inactive and startup shows
        // the disable notice.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog notice = Screens.await(() -> Screens.dialogShowing(app.getString(R.string.application_alert_message_shopify_disable)));

        Screens.findText(notice.getWindow().getDecorView(), app.getString(R.string.trial_ended_upgrade)).performClick();
        Intent website = Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        // The upgrade button opens a view intent and finishes the screen, and startup never loaded
        // the showcase section.
        assertTrue(scan.isFinishing());
        assertFalse(scan.startupManager.loadedSections.contains("showcase"));
    }

    @Test
    public void anActiveShopOpensTheHomeScreenWithItsShowcases() throws Exception {
        StubServer.setShopActive(true);
        // The controller is kept so the same activity can be read in each loop turn.
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        // The first five showcases are stored when the home opens (main-thread tasks one at a time), the sixth after.
        Intent home = null;
        // Runs one main-looper task per turn, for up to ten seconds, until the home intent
        // appears, so the showcase count is read at that exact point.
        for (long end = System.currentTimeMillis() + 10_000; home == null && System.currentTimeMillis() < end; Thread.sleep(1)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            home = shadowOf(scan.get()).getNextStartedActivity();
        }
        assertEquals(5, new RealmQuery<>(Realm.getDefaultInstance(), Showcase.class).c().size());
        // Lets the rest of startup run, after which the sixth showcase is stored.
        Screens.startupDone();
        assertEquals(6, new RealmQuery<>(Realm.getDefaultInstance(), Showcase.class).c().size());
        assertEquals(Theme1MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(scan.get().isFinishing());
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        assertNotNull(Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "New in")));
    }

    /** With Weglot on and German picked before, the home showcases come in German. */
    @Test
    public void theHomeShowcasesComeInThePickedLanguage() throws Exception {
        StubServer.setShopActive(true);
        // Set before launch so startup asks for showcases in German; the German product title on
        // the home shows they were used.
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
        // Built without setup, so onCreate does not run and the manager made here is the only
        // startup.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        // The manager targets a shop domain the stub server refuses; the reference is awaited as
        // the sign that the error path has run.
        StartupManager manager = StartupManagerTest.manager(scan, "unknown.myshopify.com", StartupManagerTest.errors(retry));
        manager.startInit();
        Screens.await(retry::get);
        // The stored choice is gone, so the default empty string comes back.
        assertEquals("", app.preferences.getString("multiStoreSelectedStore", ""));
    }
}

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.misc.ObjectCallback;
import app.misc.ShopActionListener;
import app.model.Showcase;
import app.shopify.StartupManager;
import io.realm.Realm;
import io.realm.RealmQuery;
import stubs.StubServer;

/** Startup from the launcher (J001, J002, J005, J009). */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @BeforeClass
    public static void startServices() throws Exception {
        StubServer.start();
    }

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
    }

    /** Runs the main looper until the condition holds, while the stand-in server answers. */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("startup did not get there");
    }

    static Dialog dialogShowing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null ? dialog : null;
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutNetworkTheNoConnectionNoticeRetriesUntilTheTrialNoticeShows() throws Exception {
        Context app = BelritoApplication.instance;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Robolectric.buildActivity(ScanActivity.class).setup();
        Dialog noConnection = await(() -> dialogShowing(app.getString(R.string.application_alert_message_no_internet_content)));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        findText(noConnection.getWindow().getDecorView(), app.getString(R.string.button_title_retry)).performClick();
        assertNotNull(await(() -> dialogShowing(app.getString(R.string.application_alert_message_shopify_disable))));
    }

    @Test
    public void anEndedTrialStopsAtTheUpgradeNotice() throws Exception {
        Context app = BelritoApplication.instance;
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Dialog notice = await(() -> dialogShowing(app.getString(R.string.application_alert_message_shopify_disable)));

        findText(notice.getWindow().getDecorView(), app.getString(R.string.trial_ended_upgrade)).performClick();
        Intent website = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertTrue(scan.isFinishing());
        assertFalse(scan.startupManager.loadedSections.contains("showcase"));
    }

    @Test
    public void anActiveShopOpensTheHomeScreenWithItsShowcases() throws Exception {
        StubServer.setShopActive(true);
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent home = await(() -> shadowOf(scan.get()).getNextStartedActivity());
        assertEquals(Theme1MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(scan.get().isFinishing());
        assertEquals(2, new RealmQuery<>(Realm.getDefaultInstance(), Showcase.class).c().size());
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        assertNotNull(await(() -> findText(main.getWindow().getDecorView(), "New in")));
    }

    @Test
    public void aRefusedStoreDropsTheStoredStoreChoice() throws Exception {
        BelritoApplication app = BelritoApplication.instance;
        app.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        AtomicReference<ObjectCallback> retry = new AtomicReference<>();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).get();
        StartupManager manager = new StartupManager(scan, "unknown.myshopify.com", null, null, null, null, false, false,
                false, null, null, null, null, null, null, false, new ShopActionListener() {
                    public void onItemLoaded(ObjectCallback item) { }
                    public void onItemError(StartupManager manager, Exception error, int id, ObjectCallback callback) {
                        retry.set(callback);
                    }
                    public void onInitStarted() { }
                    public void onStoreSelectionRequired() { }
                    public void onUpdateRequired() { }
                });
        manager.startInit();
        await(retry::get);
        assertEquals("", app.preferences.getString("multiStoreSelectedStore", ""));
    }
}

/*
 * Runs the first start of a multi-store account from ScanActivity through the store list and back,
 * starting from a cleared session database and an active stub shop. With no store saved,
 * ScanActivity starts the store list. The test builds that list from the started intent and taps a
 * store. It then hands the list's result back to ScanActivity by hand, after which startup goes on
 * to the home screen.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The store list of a multi-store account. */
@RunWith(RobolectricTestRunner.class)
public class CommonMultiStoreListActivityTest {

    @Before
    public void freshStore() {
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    @Test // The first start of the multi-store account asks for the store, then goes on with it
    public void theStoreTappedAtTheFirstStartIsKeptAndStartupGoesOn() throws Exception {
        // Removing the saved store is what makes startup ask for one.
        BelritoApplication.instance.preferences.edit().remove("multiStoreSelectedStore").commit();
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        // ScanActivity starts the store list only after asynchronous startup work, so the intent
        // is awaited.
        Intent choose = Screens.await(() -> shadowOf(scan.get()).getNextStartedActivity());
        CommonMultiStoreListActivity list = Robolectric.buildActivity(CommonMultiStoreListActivity.class, choose).setup().get();
        Screens.await(() -> Screens.findText(list.findViewById(R.id.storeList), "Belrito America")).performClick();
        assertEquals("store-2", BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""));
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities built separately, so the list's
        // result code and intent are forwarded to ScanActivity here.
        shadowOf(scan.get()).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // Once a store is chosen, startup continues on its own to the home screen, so that start
        // is awaited too.
        Intent home = Screens.await(() -> shadowOf(scan.get()).getNextStartedActivity());
        assertEquals(Theme1MainActivity.class.getName(), home.getComponent().getClassName());
        Screens.startupDone();
    }
}

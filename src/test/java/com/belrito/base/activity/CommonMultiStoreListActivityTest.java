package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The store list of a multi-store account (J129). */
@RunWith(RobolectricTestRunner.class)
public class CommonMultiStoreListActivityTest {

    @Before
    public void freshStore() {
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    @Test // J129
    public void theStoreListKeepsTheStoreTapped() throws Exception {
        Theme1MainActivityTest.home();
        CommonMultiStoreListActivity list = Robolectric.buildActivity(CommonMultiStoreListActivity.class).setup().get();
        Screens.await(() -> Screens.findText(list.findViewById(R.id.storeList), "Belrito America")).performClick();
        assertEquals("store-2", BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }
}

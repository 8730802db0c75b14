package com.belrito.base.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrito.BelritoApplication;
import com.belrito.Screens;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.shopify.buy3.b_2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.misc.AppSessionHolder;
import stubs.StubServer;

/** The signed-in customer's orders (J137). */
@RunWith(RobolectricTestRunner.class)
public class CommonOrderFragmentTest {

    @BeforeClass
    public static void startServices() throws Exception {
        StubServer.start();
    }

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
        StubServer.setTranslation(null);
    }

    /** J137: with order translation on, the orders arrive with their item titles in the app language. */
    @Test
    public void orderItemTitlesComeInTheAppLanguage() throws Exception {
        StubServer.setShopActive(true);
        StubServer.setTranslation("weglot");
        AppSessionHolder.setLanguage("de");
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Screens.await(() -> shadowOf(scan).getNextStartedActivity());
        Robolectric.buildActivity(CommonLoginActivity.class).setup().get().login("jane@belrito.example", "secret123");
        Screens.await(() -> !BelritoApplication.instance.preferences.getString("shopifyToken", "").isEmpty());

        BelritoBaseActivity host = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        CommonOrderFragment orders = new CommonOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        OrderShopifyAdapter shown = Screens.await(() -> (OrderShopifyAdapter) orders.recyclerView.getAdapter());
        List<String> titles = new ArrayList<>();
        for (b_2.b6_2 order : shown.orders) {
            for (b_2.g6_2 line : order.l().n().l()) {
                titles.add(line.l().n());
            }
        }
        assertTrue(titles.toString(), titles.contains("Blaues Hemd"));
    }
}

/*
 * Robolectric tests of a logged-in customer's order list and its detail dialog. orders() taps My
 * orders and polls until the recycler has laid out rows. name() reads a row's order name from its
 * laid-out child. The tests cover the order and totals of the list, the detail of a tapped order,
 * renewal of a token close to running out, and the warning when the store cannot renew the token.
 * The last test logs in through the login activity and hosts the fragment by itself in a bare base
 * activity, to check item titles in German.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.shopify.buy3.b_2;
import org.robolectric.Robolectric;
import java.util.ArrayList;
import java.util.List;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.AccountSteps;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.data.RealmHelper;
import app.misc.AppSessionHolder;
import app.model.StoreUser;
import io.realm.n0_2;
import stubs.StubServer;

/** The logged-in customer's orders from the menu. */
@RunWith(RobolectricTestRunner.class)
public class CommonOrderFragmentTest {

    @Before
    public void shopActive() {
        // The home screen the tests start from needs the shop marked active.
        StubServer.setShopActive(true);
    }

    /** The order list that My orders shows, once it holds its rows. */
    private static RecyclerView orders(Theme1MainActivity main) throws InterruptedException {
        AccountSteps.tapMenu(main, "My orders");
        return Screens.await(() -> {
            RecyclerView list = main.findViewById(R.id.order_list);
            // The recycler exists before its rows do, so a child count above zero is the ready
            // signal. Returning null keeps await polling.
            return list != null && list.getChildCount() > 0 ? list : null;
        });
    }

    private static String name(RecyclerView list, int row) {
        // getChildAt indexes laid-out children rather than adapter positions, which match here
        // because both orders fit on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.order_name)).getText().toString();
    }

    @Test
    public void myOrdersListsTheCustomersOrdersNewestFirst() throws Exception {
        RecyclerView list = orders(AccountSteps.loggedInHome());

        // The stub customer has two orders; #1002 is the newer and comes first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("#1002", name(list, 0));
        assertEquals("#1001", name(list, 1));
        assertEquals("$58.00", ((TextView) list.getChildAt(0).findViewById(R.id.order_total)).getText().toString());
    }

    @Test
    public void tappingAnOrderShowsItsDetail() throws Exception {
        RecyclerView list = orders(AccountSteps.loggedInHome());
        // Child 1 is order #1001, whose name becomes the title of the dialog awaited next.
        list.getChildAt(1).performClick();

        Dialog detail = Screens.await(() -> Screens.dialogShowing("#1001"));
        TextView summary = detail.findViewById(R.id.order_detail_summary);
        assertTrue(summary.getText().toString().endsWith("$54.00"));
        // The detail's line list fills after the dialog shows, so it is polled until it has both
        // rows.
        RecyclerView lines = Screens.await(() -> {
            RecyclerView shown = detail.findViewById(R.id.order_detail_list);
            return shown.getChildCount() == 2 ? shown : null;
        });
        assertEquals("Blue shirt", ((TextView) lines.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
        assertEquals("$25.00", ((TextView) lines.getChildAt(0).findViewById(R.id.product_price)).getText().toString());
    }

    // A customer token that runs out within 30 minutes is renewed before the orders load
    @Test
    public void aTokenRunningOutIsRenewedWhenTheOrdersOpen() throws Exception {
        Theme1MainActivity main = AccountSteps.loggedInHome();
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        // The expiry is set 600000 ms ahead, which is 10 minutes and inside the 30-minute renewal
        // window.
        RealmHelper.saveAccessToken(n0_2.b0(), user.getCustomerToken(), new Date(System.currentTimeMillis() + 600000L));

        assertEquals("#1002", name(orders(main), 0));
        // Opening the orders renewed the token: the new expiry lies more than 900000 ms (15
        // minutes) ahead, past the 10 minutes set above.
        assertTrue(AppSessionHolder.getCurrentUser(n0_2.b0()).getTokenExpiry().getTime() > System.currentTimeMillis() + 900000L);
    }

    // A token the store cannot renew gives the warning instead of the orders
    @Test
    public void aTokenTheStoreCannotRenewShowsTheWarning() throws Exception {
        Theme1MainActivity main = AccountSteps.loggedInHome();
        // The store does not know this token, so the renewal before loading fails.
        RealmHelper.saveAccessToken(n0_2.b0(), "unknown-token", new Date(System.currentTimeMillis() + 600000L));
        AccountSteps.tapMenu(main, "My orders");

        assertNotNull(Screens.await(() -> Screens.dialogShowing(main.getString(R.string.ann_error_has_occured))));
        RecyclerView list = main.findViewById(R.id.order_list);
        // A null adapter shows the list was never filled after the failed renewal.
        assertNull(list.getAdapter());
    }

    /** With order translation on, the orders arrive with their item titles in the app language. */
    @Test
    public void orderItemTitlesComeInTheAppLanguage() throws Exception {
        AppSessionHolder.setLanguage("de");
        // homeIntent is called only for the setup it does; its intent is discarded.
        Screens.homeIntent();
        Robolectric.buildActivity(CommonLoginActivity.class).setup().get().login("jane@belrito.example", "secret123");
        // Login is done once the shopifyToken preference holds a value; the orders need that
        // token.
        Screens.await(() -> !BelritoApplication.instance.preferences.getString("shopifyToken", "").isEmpty());

        BelritoBaseActivity host = Robolectric.buildActivity(BelritoBaseActivity.class).setup().get();
        CommonOrderFragment orders = new CommonOrderFragment();
        // commitNow attaches the fragment at once, so its recyclerView field exists for the
        // polling below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, orders).commitNow();
        OrderShopifyAdapter shown = Screens.await(() -> (OrderShopifyAdapter) orders.recyclerView.getAdapter());
        List<String> titles = new ArrayList<>();
        // Each order's line items are reached through the client's nested accessors, and
        // line.l().n() is the text collected for each line.
        for (b_2.b6_2 order : shown.orders) {
            for (b_2.g6_2 line : order.l().n().l()) {
                titles.add(line.l().n());
            }
        }
        // titles.toString() is the failure message, so a failing run shows the titles that did
        // arrive.
        assertTrue(titles.toString(), titles.contains("Blaues Hemd"));
    }
}

/*
 * Robolectric tests of the notification list and of taps on notifications, run on a 2000dp-tall
 * screen so that many rows are laid out at once. notifications() builds the home activity from
 * Screens.homeIntent, opens the menu and taps Notifications. tap() climbs from a found text view
 * up to its nearest clickable ancestor. The tests check paging from 10 rows to 19, and a page
 * failure reported as false through NotificationListCallback when the stub server cannot be
 * reached. They also check that tapping a notification starts the product detail or category
 * activity with the encoded id.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.shopify.NotificationListCallback;
import io.swagger.client.api.NotificationEndpointsApi;

import stubs.StubServer;

/** The notification list from the menu and a tap on a notification. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommonNotificationFragmentTest {

    /** The home screen after the start behind the subscription check, with Notifications tapped in its menu. */
    static Theme1MainActivity notifications() throws Exception {
        // The shop must be active before the home activity starts.
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        main.findViewById(R.id.menuButton).performClick();
        tap(Screens.await(() -> Screens.findText(main.menuList, "Notifications")));
        return main;
    }

    /**
     * Screens.findText returns the text view itself, which is often not clickable, so the climb
     * goes up through its parents to the row that takes the click. If no ancestor is clickable,
     * the climb ends in an exception once it leaves the view hierarchy.
     */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void theFirstPageShowsTenAndTheListEndLoadsTheRest() throws Exception {
        Theme1MainActivity main = notifications();
        RecyclerView list = Screens.await(() -> main.findViewById(R.id.notificationRecycler));
        // The first page fills the list with ten rows; the adapter is checked for null first
        // because it is set only after the fragment loads.
        Screens.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers loading of the next page. The stub has nine more
        // notifications, so 10 + 9 gives 19.
        list.scrollBy(0, 100000);
        Screens.await(() -> list.getAdapter().getItemCount() == 19);
    }

    @Test
    public void aPageThatCannotBeLoadedIsAnsweredAsAFailure() throws Exception {
        // With the server unreachable, the direct API call below can only fail.
        StubServer.setReachable(false);
        // The callback may add its answer from another thread while await polls the list, so a
        // concurrent list is used.
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        // The endpoint is called without the fragment: the device id, a start of 0 and PAGE_SIZE.
        // The callback records only the ok flag.
        new NotificationEndpointsApi(BelritoApplication.instance.apiClient).list(AppUtil.getDeviceId(), 0,
                CommonNotificationFragment.PAGE_SIZE, new NotificationListCallback((ok, args) -> answers.add(ok), 0));
        Screens.await(() -> answers.contains(false));
    }

    @Test
    public void aProductNotificationOpensTheProductAndACategoryOneTheCategory() throws Exception {
        Theme1MainActivity main = notifications();
        tap(Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "Back in stock")));
        Intent product = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        // The product id extra is the app's encoded form of "1001", not the raw number.
        assertEquals(AppUtil.encodeProductId("1001"), product.getStringExtra("productId"));
        // Building the detail activity from the same intent shows that the id resolves to the
        // product "Blue shirt".
        Theme1ProductDetailActivity detail = Robolectric.buildActivity(Theme1ProductDetailActivity.class, product).setup().get();
        assertEquals("Blue shirt", detail.product.getTitle());

        tap(Screens.findText(main.getWindow().getDecorView(), "Winter sale"));
        Intent category = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        // The category id extra is the Base64 encoding of the collection's full gid string.
        assertEquals(Base64.getEncoder().encodeToString("gid://shopify/Collection/2002".getBytes()), category.getStringExtra("categoryId"));
    }
}

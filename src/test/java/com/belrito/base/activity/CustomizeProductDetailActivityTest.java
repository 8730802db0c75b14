/*
 * Tests the customiser of a tagged product: opening it from the detail screen, choosing a look in
 * its page and adding the chosen items to the basket. It also covers closing with result 1004 when
 * the product cannot be loaded, and the report of a failed request. Detail screens come from
 * Theme1ProductDetailActivityTest.open, and the after-hook closes them and serves the shop as
 * inactive again. Basket contents are read from the application by encoded variant id.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.callbacks.ProductDetailTask;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.StubServer;

/** The customiser of a product tagged for it, opened from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeProductDetailActivityTest {

    @After
    public void shopAsServed() {
        // The stub server and any opened detail screens outlast a test, so both are reset after
        // each one.
        StubServer.setShopActive(false);
        Theme1ProductDetailActivityTest.closeOpened();
    }

    @Test
    public void theCustomiserShowsThePageOptionsAndPutsThemInTheBasket() throws Exception {
        Theme1ProductDetailActivity belt = Theme1ProductDetailActivityTest.open("Leather belt");
        // The customise row shows only for a product tagged for the customiser, and the leather
        // belt is one in the stub data.
        assertTrue(belt.findViewById(R.id.customizeLy).isShown());
        belt.findViewById(R.id.customizeLy).performClick();
        CustomizeProductDetailActivity customizer = Robolectric.buildActivity(CustomizeProductDetailActivity.class,
                shadowOf(belt).getNextStartedActivity()).setup().get();
        TextView title = customizer.findViewById(R.id.titleTv);
        // The title arrives after the product has loaded, so the test waits for it before working
        // with the page.
        Screens.await(() -> "Leather belt".contentEquals(title.getText()));

        // Picking a look in the customiser page must fill the native options list; the scarf
        // showing there proves the choice crossed over.
        CommonShowcaseUrlActivityTest.tap(customizer.findViewById(R.id.customizerWebView), "Belt with a scarf and a shirt");
        Screens.await(() -> Screens.findText(customizer.findViewById(R.id.optionsLayout), "Cashmere scarf"));
        customizer.findViewById(R.id.customizeAddBtn).performClick();
        Intent basket = Screens.await(() -> shadowOf(customizer).getNextStartedActivity());
        assertEquals(AppUtil.getActivityClass("basket", false).getName(), basket.getComponent().getClassName());
        // Each item of the look lands in the basket once, under its encoded variant id.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("15001")));
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("13001")));
    }

    @Test
    public void aProductTheStoreCannotGiveClosesTheCustomiserWith1004() throws Exception {
        Theme1ProductDetailActivity belt = Theme1ProductDetailActivityTest.open("Leather belt");
        // An id the stub store has no product for.
        Intent unknown = new Intent(belt, CustomizeProductDetailActivity.class).putExtra("productId", "9999");
        CustomizeProductDetailActivity customizer = Robolectric.buildActivity(CustomizeProductDetailActivity.class, unknown).setup().get();
        ((com.belrito.base.util.BelritoAlertDialogBuilder) Screens.await(() -> Screens.dialogShowing(
                customizer.getString(R.string.ann_error_has_occured)))).getButton().performClick();
        // Dismissing the error dialog is what finishes the screen, and it leaves result code 1004
        // for the caller.
        Screens.await(customizer::isFinishing);
        assertEquals(1004, shadowOf(customizer).getResultCode());
        assertTrue(customizer.isFinishing());
    }

    @Test
    public void aFailedRequestThatEndsTheBatchIsReportedAsAFailure() {
        List<Boolean> reported = new ArrayList<>();
        // The task runs directly on the test thread with no screen; the callback must be called
        // once, with false.
        new ProductDetailTask(new AtomicInteger(), false, 1, reported::add).run();
        assertEquals(List.of(false), reported);
    }
}

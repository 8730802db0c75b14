/*
 * Tests a product's info tab page, opened from the detail screen's tab row. Each link tapped in
 * the page web view starts a screen: a product link opens that product, a collection link opens
 * the category screen, and an add link fills the basket. The after-hook serves the shop as
 * inactive again and closes opened detail screens.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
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

import stubs.StubServer;

/** A product info tab's page, opened from the tab row of the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailTabDescriptionActivityTest {

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
        Theme1ProductDetailActivityTest.closeOpened();
    }

    @Test
    public void theTabPageOpensLinkedProductsAndCollectionsAndAddsToTheBasket() throws Exception {
        Theme1ProductDetailActivity detail = Theme1ProductDetailActivityTest.open("Blue shirt");
        // The tab row fills asynchronously, so the tab title is awaited before it is clicked.
        Screens.await(() -> Screens.findText(detail.findViewById(R.id.product_info_tabs), "Fit guide")).performClick();
        DetailTabDescriptionActivity page = Robolectric.buildActivity(DetailTabDescriptionActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Fit guide", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        WebView tab = page.findViewById(R.id.pageWebView);

        // A product link must pass that product's encoded id in the productId extra.
        CommonShowcaseUrlActivityTest.tap(tab, "Layer a wool sweater");
        Intent product = Screens.await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(AppUtil.encodeProductId("1004"), product.getStringExtra("productId"));

        CommonShowcaseUrlActivityTest.tap(tab, "Winter layers");
        Intent category = Screens.await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());

        // An add link puts one of the variant in the basket and then opens the basket screen.
        CommonShowcaseUrlActivityTest.tap(tab, "Add the olive linen shirt");
        Intent basket = Screens.await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(AppUtil.getActivityClass("basket", false).getName(), basket.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("13002")));
    }
}

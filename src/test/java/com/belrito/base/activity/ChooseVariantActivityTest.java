/*
 * Walks the quick-add path from the home screen. It opens the Shirts category, taps the grid's
 * quick add button, and builds the choose-variant panel from the intent the grid started. It then
 * checks that adding needs a chosen size and that the basket button opens the basket screen. Each
 * next screen is built by hand from its predecessor's started intent, as Robolectric starts no
 * activities on its own.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1ProductDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The choose-variant panel, opened by a product grid's quick add button. */
@RunWith(RobolectricTestRunner.class)
public class ChooseVariantActivityTest {

    @Test
    public void theChosenVariantGoesInTheBasketAndTheBasketButtonOpensIt() throws Exception {
        Activity home = Theme1ProductDetailActivityTest.home();
        Screens.await(() -> Screens.findText(home.getWindow().getDecorView(), "Shirts")).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        // The category screen's class is read from the intent's component instead of being fixed
        // here.
        Activity grid = Robolectric.buildActivity(Class.forName(category.getComponent().getClassName()).asSubclass(Activity.class), category).setup().get();
        // Waits until the grid has bound a quick add button, then taps the first one found.
        Screens.<View>await(() -> grid.findViewById(R.id.quickAddToCartTv)).performClick();
        ChooseVariantActivity panel = Robolectric.buildActivity(ChooseVariantActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
        View decor = panel.getWindow().getDecorView();

        // Tapping add before any size is chosen must leave the basket empty.
        panel.findViewById(R.id.addBtn).performClick();
        assertEquals(0, BelritoApplication.instance.getBasketQuantities().size());
        // Picks the size shown as "S"; the next add puts one of the panel's selected variant in
        // the basket.
        Screens.findText(decor, "S").performClick();
        panel.findViewById(R.id.addBtn).performClick();
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(panel.selectedVariant.getId()));
        panel.findViewById(R.id.basketBtn).performClick();
        // The expected class comes from AppUtil.getActivityClass for "basket", so the check
        // follows whichever class the app maps that screen to.
        assertEquals(AppUtil.getActivityClass("basket", false).getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
    }
}

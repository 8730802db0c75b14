/*
 * Checks the product cards of a category grid. Each test reaches the grid by opening a category
 * through the home menu, a deep link or ListScreens.shirts(), then reaches into the fragment's
 * RecyclerView for card holders. Two tests change a setting or the chosen store before the grid is
 * built, then read the card views or the next started screen.
 */
package com.belrito.theme1.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The product cards of a grid. */
@RunWith(RobolectricTestRunner.class)
public class Theme1ItemListAdapterTest {

    /**
     * With quick add on in the shop's settings (nothing the backend sends sets it), a card's
     * button opens the variant panel of its product, which came from the listing and was not stored.
     */
    @Test
    public void quickAddOpensTheVariantPanelOfTheCardsProduct() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        // Set on the app settings after home has loaded and before the category opens, so the grid
        // built next sees it.
        AppSessionHolder.getAppSettings(n0_2.b0()).quickAddToCartEnabled = true;
        ListScreens.tap(home.menuList, "Shirts");
        CommonCategoryActivity screen = ListScreens.next(home);
        Theme1CategoryFragment category = (Theme1CategoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // Position 1 holds the White shirt card, as the panel title below confirms. The holder is
        // awaited because the list fills in after the fragment appears.
        Theme1ItemListAdapter.ItemListHolder white = Screens.await(() ->
                (Theme1ItemListAdapter.ItemListHolder) category.recyclerView.findViewHolderForAdapterPosition(1));
        white.quickAddToCartTextView.performClick();
        // The quick add button opens the variant panel as the next screen started from the
        // category.
        ChooseVariantActivity panel = ListScreens.next(screen);
        assertEquals("White shirt", ((TextView) panel.findViewById(R.id.productTitle)).getText().toString());
    }

    /** The shop's settings show the vendor line and, on a product sold out, the sold-out badge. */
    @Test
    public void cardsShowTheVendorAndASoldOutProductsBadge() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        // A deep link carrying only a collection handle opens that collection's category screen.
        home.openDeepLink(new Intent().putExtra("collectionHandle", "winter"));
        CommonCategoryActivity screen = ListScreens.next(home);
        Theme1CategoryFragment category = (Theme1CategoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The collection holds three products; waiting for the count keeps the scroll below from
        // running on an empty list.
        Screens.await(() -> category.adapter.getItemCount() == 3);
        // The third card may be off screen, so the list is scrolled to it before its title is
        // searched for.
        category.recyclerView.scrollToPosition(2);
        Theme1ItemListAdapter.ItemListHolder gloves = (Theme1ItemListAdapter.ItemListHolder) category.recyclerView
                .findContainingViewHolder(Screens.await(() -> Screens.findText(category.recyclerView, "Wool gloves")));
        assertEquals("Belrito", gloves.vendorView.getText().toString());
        assertEquals(View.VISIBLE, gloves.vendorView.getVisibility());
        // Wool gloves are sold out, so their badge is visible with that text.
        assertEquals("Sold out", gloves.stockView.getText().toString());
        assertEquals(View.VISIBLE, gloves.stockView.getVisibility());
    }

    /** Belrito America's settings: the category grid takes their three columns and their SQUARE cards. */
    @Test
    public void belritoAmericasGridHasItsColumnCountAndLayoutStyle() throws Exception {
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        BaseListFragment.layoutStyle = null; // the lazily read style outlives an earlier test's app
        Theme1CategoryFragment category = (Theme1CategoryFragment) ListScreens.shirts().getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        // The settings of store-2 give the grid three columns.
        assertEquals(3, ((GridLayoutManager) category.recyclerView.getLayoutManager()).getSpanCount());
        Theme1ItemListAdapter.ItemListHolder first = Screens.await(() ->
                (Theme1ItemListAdapter.ItemListHolder) category.recyclerView.findViewHolderForAdapterPosition(0));
        // The SQUARE card style shows up as images scaled with CENTER_CROP.
        assertEquals(ImageView.ScaleType.CENTER_CROP, first.imageView.getScaleType());
    }
}

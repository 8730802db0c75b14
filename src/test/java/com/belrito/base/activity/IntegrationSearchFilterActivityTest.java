package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belrito.ListScreens;
import com.belrito.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CallbackTask;

/** The backend's listing of a category, narrowed by the filters chosen. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationSearchFilterActivityTest {

    /** The category menu, then its Filter button: the listing once its first page and filters have come. */
    static IntegrationSearchFilterActivity listingOfShirts() throws Exception {
        CommonCategoryActivity category = ListScreens.shirts();
        ListScreens.tap(category.getWindow().getDecorView(), "Filter");
        IntegrationSearchFilterActivity listing = ListScreens.next(category);
        Screens.await(() -> listing.adapter.getItemCount() == 3 && listing.filterButton.isEnabled());
        return listing;
    }

    /** The filters applied on the filter screen come back; the listing loads again with them. */
    @Test
    public void theFiltersAppliedNarrowTheListing() throws Exception {
        com.belrito.BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit(); // Firebase on
        IntegrationSearchFilterActivity listing = listingOfShirts();
        assertTrue(Screens.logged("FirebaseAnalytics", "event view_item_list"));
        listing.filterButton.performClick();
        CommonFiltersActivity filters = ListScreens.next(listing);
        ListScreens.tap(filters.getWindow().getDecorView(), "linen");
        ListScreens.tap(filters.getWindow().getDecorView(), "Apply");
        shadowOf(listing).receiveResult(filters.getIntent(), shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        Screens.await(() -> listing.loadingView.getVisibility() == View.GONE && listing.adapter.getItemCount() == 1);
        assertEquals("Linen shirt", listing.adapter.items.get(0).getTitle());
        assertEquals("Filter (1)", listing.filterButton.getText().toString());
        assertEquals("Shirts", listing.getTitle().toString());
    }

    /** A first page whose answer lists no products still reports an empty page. */
    @Test
    public void aFirstPageWithoutAProductListIsReportedEmpty() throws Exception {
        IntegrationSearchFilterActivity listing = listingOfShirts();
        listing.page = 1;
        listing.collectionId = null;
        List<String> pages = new ArrayList<>();
        new CallbackTask(listing, true, new Object[] {new JSONObject("{\"pageCount\":0}")},
                (products, page, count, more) -> pages.add(page)).run();
        assertEquals(List.of("0"), pages);
    }
}

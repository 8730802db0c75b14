/*
 * Covers the search screen in three entries: text typed from the home menu, the tag filter, and a
 * collection's search opened from its category screen. Text searches share one helper that types
 * into the field, presses search and waits for the loading view to go before reading product
 * titles from the adapter. The category test instead waits for the results the screen loads by
 * itself. It then compares them with what was stored for that collection.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.Product;
import io.realm.RealmQuery;
import io.realm.n0_2;
import models.Category;
import stubs.StubServer;

/** The Storefront search: by text, by tags, and a collection's products. */
@RunWith(RobolectricTestRunner.class)
public class CommonSearchFilterActivityTest {

    /**
     * Reaches the search through the Search item of the home menu, with the stub shop active.
     */
    private static CommonSearchFilterActivity searchFromMenu() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        ListScreens.tap(home.menuList, "Search");
        return ListScreens.next(home);
    }

    /** Searches the text and waits for the results to be shown. */
    private static List<String> search(CommonSearchFilterActivity search, String text) throws Exception {
        ((EditText) search.findViewById(R.id.searchEditText)).setText(text);
        search.findViewById(R.id.searchButton).performClick();
        // Waiting for the loading view to go lets the asynchronous search finish before the
        // adapter is read.
        Screens.await(() -> search.loadingView.getVisibility() == View.GONE);
        return titles(search.adapter.items);
    }

    /**
     * Keeps the list order, so the assertions check both which products appear and their order.
     */
    private static List<String> titles(List<Product> products) {
        List<String> titles = new ArrayList<>();
        for (Product product : products) {
            titles.add(product.getTitle());
        }
        return titles;
    }

    /** The text typed is searched in the shop's products. */
    @Test
    public void aTextSearchListsTheProductsItNames() throws Exception {
        // Selecting store-2 sets the app up with analytics on, which the logged search event below
        // relies on.
        com.belrito.BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit(); // Firebase on
        CommonSearchFilterActivity search = searchFromMenu();
        assertEquals(List.of("White shirt"), search(search, "white"));
        // The search is logged as an analytics event carrying the term and the result count, 1 for
        // "white".
        assertTrue(Screens.logged("FirebaseAnalytics", "event search Bundle[{search_term=white, result_count=1}]"));
    }

    /** With the tag filter on, the words are searched as tags, not in the titles. */
    @Test
    public void theTagFilterSearchesTheWordsAsTags() throws Exception {
        CommonSearchFilterActivity search = searchFromMenu();
        // As plain text, Northknit matches two products.
        assertEquals(List.of("Wool sweater", "Cashmere scarf"), search(search, "Northknit"));
        search.findViewById(R.id.tagFilterCheck).performClick();
        // With tags on, the same word finds no product, so the wait holds until tagSearch is set,
        // loading is over and the list is empty.
        Screens.await(() -> search.tagSearch && search.loadingView.getVisibility() == View.GONE
                && search.adapter.items.isEmpty());
    }

    /** The category's search lists the collection's products and stores them for it. */
    @Test
    public void aCategorysSearchListsAndStoresItsProducts() throws Exception {
        CommonCategoryActivity category = ListScreens.shirts();
        ListScreens.tap(category.getWindow().getDecorView(), "Search");
        CommonSearchFilterActivity search = ListScreens.next(category);
        // The category's search loads without any typing; the wait needs all three products, not
        // just the loading view gone.
        Screens.await(() -> search.loadingView.getVisibility() == View.GONE && search.adapter.items.size() == 3);
        assertEquals(List.of("Blue shirt", "White shirt", "Linen shirt"), titles(search.adapter.items));
        // The stored category is found by the collection id the search screen holds, and its items
        // must match the shown list in order.
        Category stored = new RealmQuery<>(n0_2.b0(), Category.class).b("id", search.collectionId).d();
        assertEquals(titles(search.adapter.items), titles(stored.items));
    }
}

package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belrito.ListScreens;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** A category's products from the menu. */
@RunWith(RobolectricTestRunner.class)
public class CommonCategoryActivityTest {

    /** The category menu entry opens its screen; the grid fills once the first page has come. */
    private static Theme1CategoryFragment shirts() throws Exception {
        CommonCategoryActivity screen = ListScreens.shirts();
        Theme1CategoryFragment category = (Theme1CategoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        Screens.await(() -> category.adapter.getItemCount() == 3);
        return category;
    }

    private static String title(Theme1CategoryFragment category, int position) {
        return ((Theme1ItemListAdapter) category.adapter).items.get(position).getTitle();
    }

    /** The category's products show as cards with title and price, the title above. */
    @Test
    public void theCategoryMenuShowsTheCategorysProducts() throws Exception {
        Theme1CategoryFragment category = shirts();
        assertNotNull(Screens.findText(category.getView(), "Shirts"));
        assertNotNull(Screens.await(() -> Screens.findText(category.recyclerView, "$29.00  $35.00")));
        assertEquals("Linen shirt", title(category, 2));
    }

    /** A card whose product is not stored fetches it behind a loading dialog, then opens its detail. */
    @Test
    public void aCardNotStoredIsFetchedThenOpened() throws Exception {
        Theme1CategoryFragment category = shirts();
        String id = ((Theme1ItemListAdapter) category.adapter).items.get(1).getId();
        assertNull(AppSessionHolder.findProduct(n0_2.b0(), id));
        ListScreens.tap(category.recyclerView, "White shirt");
        Intent detail = Screens.await(() -> shadowOf(category.getActivity()).getNextStartedActivity());
        assertEquals(id, detail.getStringExtra("productId"));
        assertNotNull(AppSessionHolder.findProduct(n0_2.b0(), id));
    }

    /** The title opens the category's TYPE1 page. */
    @Test
    public void theTitleOpensTheCategorysPage() throws Exception {
        Theme1CategoryFragment category = shirts();
        ListScreens.tap(category.getView(), "Shirts");
        Intent page = shadowOf(category.getActivity()).getNextStartedActivity();
        assertEquals("TYPE1", page.getStringExtra("pageType"));
        assertEquals(category.categoryId, page.getStringExtra("categoryId"));
        assertEquals("Shirts", page.getStringExtra("categoryName"));
    }

    /** The sort sheet ticks the order in use; another order loads the list again in it. */
    @Test
    public void aSortChosenReordersTheProducts() throws Exception {
        Theme1CategoryFragment category = shirts();
        ListScreens.tap(category.getView(), "Sort");
        Dialog sheet = Screens.await(() -> Screens.dialogShowing("Price: high to low"));
        assertNotNull(sheet.findViewById(com.belrito.R.id.tickIv));
        ListScreens.tap(sheet.getWindow().getDecorView(), "Price: high to low");
        Screens.await(() -> category.adapter.getItemCount() == 3 && "Linen shirt".equals(title(category, 0)));
        assertEquals("Blue shirt", title(category, 2));
    }

    /** A collection link loads the collection by its handle and stores it; its screen takes the stored name. */
    @Test
    public void aCollectionLinkLoadsTheCollectionByHandleThenOpensIt() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        assertNull(AppSessionHolder.findCategoryByHandle(n0_2.b0(), "winter"));
        home.openDeepLink(new Intent().putExtra("collectionHandle", "winter"));
        CommonCategoryActivity screen = ListScreens.next(home);
        assertTrue(AppSessionHolder.findCategoryByHandle(n0_2.b0(), "winter").imageUrl.endsWith("/images/winter.png"));
        Theme1CategoryFragment category = (Theme1CategoryFragment) screen.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(Screens.await(() -> Screens.findText(category.getView(), "Winter")));
        assertNotNull(Screens.await(() -> Screens.findText(category.recyclerView, "Wool sweater")));
    }
}

package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryEntity;
import stubs.StubServer;

/** The all-collections screen from the menu. */
@RunWith(RobolectricTestRunner.class)
public class AllCollectionType1FragmentTest {

    /** The screen the Collections menu entry opens, after the start behind the subscription check. */
    static AllCollectionType1Fragment openFromMenu() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        ListScreens.tap(home.menuList, "Collections");
        return Screens.await(() -> (AllCollectionType1Fragment) home.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** The menu entry loads all the store's collections, ends the loading view and lists them by name. */
    @Test
    public void theCollectionsMenuListsTheStoresCollections() throws Exception {
        AllCollectionType1Fragment screen = openFromMenu();
        Screens.await(() -> screen.adapter.getItemCount() == 3);
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        List<String> names = new ArrayList<>();
        for (CategoryEntity collection : screen.adapter.items) {
            names.add(collection.getName());
        }
        assertEquals(List.of("Accessories", "Shirts", "Winter"), names);
    }

    /** In German the collections show their translated names, in that order. */
    @Test
    public void inGermanTheCollectionsShowTranslatedNames() throws Exception {
        app.misc.AppSessionHolder.setLanguage("de");
        AllCollectionType1Fragment screen = openFromMenu();
        Screens.await(() -> screen.adapter.getItemCount() == 3 && screen.adapter.items.get(0).getName().equals("Accessoires"));
        assertEquals("Hemden", screen.adapter.items.get(1).getName());
    }
}

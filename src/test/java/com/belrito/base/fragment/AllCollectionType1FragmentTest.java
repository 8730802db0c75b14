package com.belrito.base.fragment;

import static org.junit.Assert.assertNotNull;

import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The all-collections screen from the menu (J022, J023). */
@RunWith(RobolectricTestRunner.class)
public class AllCollectionType1FragmentTest {

    @BeforeClass
    public static void startServices() throws Exception {
        StubServer.start();
    }

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
    }

    /** J023: the menu entry shows the store's collections by name and ends the loading view. */
    @Test
    public void theCollectionsMenuListsTheStoresCollections() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = ListScreens.home();
        ListScreens.tap(home.menuList, "Collections");
        AllCollectionType1Fragment screen = Screens.await(() ->
                (AllCollectionType1Fragment) home.getSupportFragmentManager().findFragmentById(R.id.container));
        assertNotNull(Screens.await(() -> Screens.findText(screen.recyclerView, "Accessories")));
    }
}

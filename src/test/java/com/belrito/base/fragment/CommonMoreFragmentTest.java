/*
 * Robolectric test of the fragment that lists a "more" menu entry's child entries. Before each
 * test the session database is cleared and the shop is marked active. The test selects the second
 * store in preferences, opens More from the home menu and waits for the child list. It then taps
 * one entry that starts the search-filter activity and one that opens inside the home screen,
 * checking the title bar after each tap.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The "more" entry's list of child entries. */
@RunWith(RobolectricTestRunner.class)
public class CommonMoreFragmentTest {

    @Before
    public void freshStore() {
        // Clearing the stored session first means no data left by an earlier test reaches this
        // store's menu.
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    @Test // The second store's theme has no left menu, so its "more" entry stays in the menu
    public void aMoreEntryListsItsChildrenAndATapOpensOne() throws Exception {
        // commit() writes the selection synchronously, so the home screen built on the next line
        // already reads "store-2".
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        Theme1MainActivity main = Theme1MainActivityTest.home();
        Theme1MainActivityTest.tapMenu(main, "More");
        CommonMoreFragment fragment = (CommonMoreFragment) Screens.await(
                () -> main.getSupportFragmentManager().findFragmentById(R.id.container));
        // Waits until the child entries have loaded before any tap.
        Screens.await(() -> Screens.findText(fragment.recyclerView, "Our news"));
        Screens.findText(fragment.recyclerView, "Find a shirt").performClick();
        Intent search = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonSearchFilterActivity.class.getName(), search.getComponent().getClassName());
        // "Find a shirt" starts a separate activity, so the home screen's title still reads
        // "More".
        assertEquals("More", main.titleText.getText().toString());
        Screens.findText(fragment.recyclerView, "Our news").performClick();
        // "Our news" opens inside the home screen and its name replaces the title.
        assertEquals("Our news", main.titleText.getText().toString());
    }
}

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
import app.model.MenuCategory;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.n0_2;
import stubs.StubServer;

/** The "more" entry's list of child entries (J018). */
@RunWith(RobolectricTestRunner.class)
public class CommonMoreFragmentTest {

    @Before
    public void freshStore() {
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    @Test // J018: theme 1's left menu drops MORE_TAB entries, so the entry is stored here as a tab theme's would be
    public void aMoreEntryListsItsChildrenAndATapOpensOne() throws Exception {
        Theme1MainActivity main = Theme1MainActivityTest.home();
        n0_2 realm = n0_2.b0();
        MenuCategory more = new MenuCategory();
        more.id = "m-more";
        more.type = "MORE_TAB";
        more.title = "More";
        more.children = new RealmList<>();
        more.children.add(new RealmQuery<>(realm, MenuCategory.class).b("id", "m-4").d());
        more.children.add(new RealmQuery<>(realm, MenuCategory.class).b("id", "m-6").d());
        realm.beginTransaction();
        realm.a0(more);
        realm.p();

        main.navigate(more, null, true, (short) 0);
        CommonMoreFragment fragment = (CommonMoreFragment) Screens.await(
                () -> main.getSupportFragmentManager().findFragmentById(R.id.container));
        Screens.await(() -> Screens.findText(fragment.recyclerView, "Notifications"));
        Screens.findText(fragment.recyclerView, "Search").performClick();
        Intent search = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonSearchFilterActivity.class.getName(), search.getComponent().getClassName());
    }
}

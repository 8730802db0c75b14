package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.ScanActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** A CMS page from the menu and from a link to its handle (J116). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommonPageFragmentTest {

    @BeforeClass
    public static void startServices() throws Exception {
        StubServer.start();
    }

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
    }

    /** The home screen after the start behind the subscription check, with the page handle of a link when given. */
    static Theme1MainActivity home(String pageHandle) throws Exception {
        StubServer.setShopActive(true);
        ActivityController<ScanActivity> scan = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent home = Screens.await(() -> shadowOf(scan.get()).getNextStartedActivity());
        return Robolectric.buildActivity(Theme1MainActivity.class, home.putExtra("page", pageHandle)).setup().get();
    }

    static CommonPageFragment shown(Theme1MainActivity main) throws InterruptedException {
        return Screens.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonPageFragment
                ? (CommonPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
    }

    // J116
    @Test
    public void aLinkToAPageHandleLoadsAndShowsThePage() throws Exception {
        CommonPageFragment page = shown(home("shipping"));
        Screens.await(() -> "Shipping".contentEquals(page.titleView.getText()));
    }

    // J116
    @Test
    public void theMenuShowsItsPage() throws Exception {
        Theme1MainActivity main = home(null);
        main.findViewById(R.id.menuButton).performClick();
        CommonNotificationFragmentTest.tap(Screens.await(() -> Screens.findText(main.menuList, "About us")));
        CommonPageFragment page = shown(main);
        Screens.await(() -> "About us".contentEquals(page.titleView.getText()));
    }
}

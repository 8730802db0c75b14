/*
 * Drives the menu's web page through Robolectric. ourStory builds the home activity with the shop
 * marked active, opens the side menu, taps the "Shop" group and then its "Our story" child, and
 * returns the fragment that lands in the container. Every test starts from that helper, so each
 * one rebuilds the home screen and navigates again. The tests then act on the page's web view
 * through the showcase test's tap helper. They check the basket, the bottom bar, the window's
 * full-screen flag and the activity's toolbar.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivityTest;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubs.StubServer;

/** The menu's web page "Our story": its script, its bar and full-screen video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommonUrlFragmentTest {

    /** The page, opened from the menu's "Shop" group after the start behind the subscription check. */
    static CommonUrlFragment ourStory() throws Exception {
        // Set before the home intent is built, so the stub server answers the subscription check
        // for an active shop.
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        main.findViewById(R.id.menuButton).performClick();
        // The child rows appear only after their group is tapped, so each tap waits for its own
        // row in the menu list.
        CommonNotificationFragmentTest.tap(Screens.await(() -> Screens.findText(main.menuList, "Shop")));
        CommonNotificationFragmentTest.tap(Screens.await(() -> Screens.findText(main.menuList, "Our story")));
        // The container can still hold another fragment for a moment. The lambda gives null until
        // the container holds a CommonUrlFragment, and only then casts it.
        return Screens.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonUrlFragment
                ? (CommonUrlFragment) main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
    }

    @Test
    public void thePagesScriptPutsTheVariantInTheBasket() throws Exception {
        CommonUrlFragment page = ourStory();
        // Only the path is checked, so any host in front of the about-us path passes.
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().endsWith("/pages/about-us"));
        CommonShowcaseUrlActivityTest.tap(page.webView, "Buy the white shirt");
        // The page's script is what starts the basket screen. The wait ends when the next started
        // activity's component is CommonBasketActivity.
        Screens.await(() -> {
            Intent next = shadowOf(page.requireActivity()).getNextStartedActivity();
            return next != null && CommonBasketActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The basket keys variants by their encoded id, so the raw id goes through
        // AppUtil.encodeVariantId before the lookup. One tap gives a quantity of 1.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("12001")));
    }

    @Test
    public void theBarShowsWithHistoryAndSlidesAwayWhileThePageScrollsDown() throws Exception {
        CommonUrlFragment page = ourStory();
        CommonShowcaseUrlActivityTest.tap(page.webView, "Watch our film");
        // The bar needs history, which following the film link gives the page; until then it is
        // not expected to be visible.
        Screens.await(() -> page.bottomBar.getVisibility() == View.VISIBLE);

        // Scrolling down to 400 hides the bar after a wait. Scrolling back up to 100 is asserted
        // at once, so the bar shows again on the scroll itself.
        page.webView.scrollTo(0, 400);
        Screens.await(() -> page.bottomBar.getVisibility() == View.GONE);
        page.webView.scrollTo(0, 100);
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
    }

    // Over the home's bar too; back leaves full screen first
    @Test
    public void aVideoPlaysFullScreenOverThePage() throws Exception {
        CommonUrlFragment page = ourStory();
        CommonShowcaseUrlActivityTest.tap(page.webView, "Watch our film");
        CommonShowcaseUrlActivityTest.tap(page.webView, "Full screen");
        // Full screen hides the page's content as INVISIBLE rather than GONE. The checks below
        // expect the window flag to be set and the activity's toolbar to be gone with it.
        Screens.await(() -> page.contentLayout.getVisibility() == View.INVISIBLE);
        assertTrue((page.requireActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, page.requireActivity().findViewById(R.id.toolbar).getVisibility());

        // Back goes to the activity, not the fragment. The first press must leave full screen and
        // restore the content, the toolbar and the window flag, rather than close the page.
        page.requireActivity().onBackPressed();
        assertEquals(View.VISIBLE, page.contentLayout.getVisibility());
        assertEquals(View.VISIBLE, page.requireActivity().findViewById(R.id.toolbar).getVisibility());
        assertEquals(0, page.requireActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}

/*
 * Robolectric tests of the CMS page fragment, run on a 2000dp-tall screen. home() builds the home
 * activity from Screens.homeIntent with a "page" extra. A handle makes the home screen open that
 * page, while null leaves the choice to the menu. shown() polls until the container holds a
 * CommonPageFragment. The web content is read and tapped through CommonShowcaseUrlActivityTest's
 * engine and tap helpers. The tests check the page title from a link, the German menu page and its
 * open-outside button, the page script adding a variant to the basket, and a file input receiving
 * a chosen file.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belrito.BelritoApplication;

import com.belrito.R;
import com.belrito.Screens;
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

import java.util.concurrent.atomic.AtomicReference;

import app.misc.AppSessionHolder;

import stubs.StubServer;

/** A CMS page from the menu and from a link to its handle, its bar, script and file input. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommonPageFragmentTest {

    /** The home screen after the start behind the subscription check, with the page handle of a link when given. */
    static Theme1MainActivity home(String pageHandle) throws Exception {
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        // The extra is added even when the handle is null; the menu test passes null.
        return Robolectric.buildActivity(Theme1MainActivity.class, home.putExtra("page", pageHandle)).setup().get();
    }

    static CommonPageFragment shown(Theme1MainActivity main) throws InterruptedException {
        // The container may first hold another fragment, so null is returned until a page fragment
        // is in place; the fragment is looked up twice.
        return Screens.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonPageFragment
                ? (CommonPageFragment) main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
    }

    @Test
    public void aLinkToAPageHandleLoadsAndShowsThePage() throws Exception {
        CommonPageFragment page = shown(home("shipping"));
        // contentEquals compares the title's CharSequence directly and stays false while the title
        // is still empty.
        Screens.await(() -> "Shipping".contentEquals(page.titleView.getText()));
    }

    // In German the page stored at the start shows translated, and opens in the browser
    @Test
    public void theMenuShowsItsPageInTheAppLanguageWhichOpensInTheBrowser() throws Exception {
        AppSessionHolder.setLanguage("de");
        Theme1MainActivity main = home(null);
        main.findViewById(R.id.menuButton).performClick();
        // The notification test's tap climbs from the menu text to the clickable row.
        CommonNotificationFragmentTest.tap(Screens.await(() -> Screens.findText(main.menuList, "Über uns")));
        CommonPageFragment page = shown(main);
        Screens.await(() -> "Über uns".contentEquals(page.titleView.getText()));
        // The page body is read from the web view's engine, which holds the German text.
        assertTrue(CommonShowcaseUrlActivityTest.engine(page.webView).text().contains("Wir machen Kleidung, die hält."));
        page.requireView().findViewById(R.id.openOutsideButton).performClick();
        // The button starts an activity whose data ends with the page's web path
        // "/web/pages/about-us".
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/web/pages/about-us"));
    }

    @Test
    public void thePagesScriptPutsTheVariantInTheBasket() throws Exception {
        CommonPageFragment page = shown(home("about-us"));
        // Waiting for the engine's text makes sure the page has loaded before the script's button
        // is tapped.
        Screens.await(() -> CommonShowcaseUrlActivityTest.engine(page.webView).text());
        CommonShowcaseUrlActivityTest.tap(page.webView, "Buy the white shirt");
        // The basket is keyed by the encoded variant id, so "12001" is encoded before the lookup.
        Screens.await(() -> BelritoApplication.instance.getBasketQuantities().containsKey(AppUtil.encodeVariantId("12001")));
    }

    @Test
    public void aFileInputGetsTheChosenFile() throws Exception {
        Theme1MainActivity main = home("custom-fit");
        CommonPageFragment page = shown(main);
        Screens.await(() -> CommonShowcaseUrlActivityTest.engine(page.webView).text());
        CommonShowcaseUrlActivityTest.tap(page.webView, "photo");
        // Tapping the file input starts an activity for a result. The test answers it with
        // RESULT_OK and a content URI.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/fit.jpg")));
        // The page then shows the last path segment of the returned URI, "fit.jpg".
        assertTrue(CommonShowcaseUrlActivityTest.engine(page.webView).text().contains("Photo chosen: fit.jpg"));
    }
}

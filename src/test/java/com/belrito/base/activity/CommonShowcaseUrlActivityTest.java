/*
 * Drives the showcase web page screen through the lookbook page reached from the home showcase
 * list. The page is read and tapped through the web view's extracted shadow. Links are checked by
 * what they start: a product, a category, the login for a result, or a view outside the app.
 * Unknown store links load in place and are recorded in handledUrls. Other tests follow the page's
 * script into the basket, the navigation bar through the history, full-screen video on and off,
 * and a file chooser and camera prompt answered through a confirmation dialog.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.runner.PageLoadingWebView;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home showcase's page with store links routed to the app's screens, its script's
 * products, its bar and progress, full-screen video, file input and camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonShowcaseUrlActivityTest {

    /** The browser engine (stand-in) of the web view. */
    public static PageLoadingWebView engine(WebView view) {
        // The web view's shadow is returned as a PageLoadingWebView; a shadow of another class
        // would fail the cast at the call.
        return Shadow.extract(view);
    }

    /** Taps the element with the id or text in the page the web view shows. */
    public static void tap(WebView view, String key) throws Exception {
        // Fails the test when no element matches the key, rather than doing nothing.
        assertTrue(engine(view).tap(key));
    }

    /** The lookbook page, opened from its home showcase after the start behind the subscription check. */
    static CommonShowcaseUrlActivity page() throws Exception {
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, Screens.homeIntent()).setup().get();
        Screens.await(() -> Screens.findText(main.showcaseList, "Winter lookbook"));
        // The fifth child of the showcase list is tapped once the lookbook title has appeared, so
        // the lookbook row is expected at position 4.
        main.showcaseList.getChildAt(4).performClick();
        Intent url = shadowOf(main).getNextStartedActivity();
        // Only the path of the started url is checked, because the host comes from the backend
        // setting.
        assertTrue(url.getStringExtra("url").endsWith("/web/pages/lookbook"));
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, url).setup().get();
        assertTrue(engine(page.webView).text().contains("Layers for the cold months."));
        return page;
    }

    static Intent started(Activity activity, Class<?> type) throws InterruptedException {
        // Polls for the next started intent whose component is the given class. Each poll consumes
        // one intent, so an intent of another class, or with no component, is dropped and the poll
        // goes on.
        return Screens.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    @Test
    public void storeLinksOpenTheProductTheCollectionAndTheLogin() throws Exception {
        CommonShowcaseUrlActivity page = page();
        tap(page.webView, "The linen shirt");
        Intent product = started(page, Theme1ProductDetailActivity.class);
        // The link names product 1003; the intent holds the app's encoded form of that id.
        assertEquals(AppUtil.encodeProductId("1003"), product.getStringExtra("productId"));
        tap(page.webView, "All accessories");
        started(page, CommonCategoryActivity.class);
        tap(page.webView, "Log in");
        // The login link starts its screen for a result with request code 600.
        assertEquals(600, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void anUnknownProductLoadsInThePageAndAMailLinkOutside() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        String gone = System.getProperty("backend.url") + "/web/products/no-such-shirt";
        // Returning true means the screen handled the link itself, here by loading the unknown
        // product url into the web view.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link(gone)));
        Screens.await(() -> gone.equals(page.webView.getUrl()));
        assertTrue(page.handledUrls.contains(gone));
        // Once the url is in handledUrls, the same link is left to the web view, so
        // shouldOverrideUrlLoading returns false.
        assertTrue(!client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link(gone)));

        // A mailto link is sent outside with an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link("mailto:help@belrito.example")));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void thePagesScriptPutsTheVariantInTheBasket() throws Exception {
        CommonShowcaseUrlActivity page = page();
        tap(page.webView, "Buy the white shirt");
        started(page, CommonBasketActivity.class);
        // The script adds variant 12001 once, so its basket quantity, keyed by the encoded variant
        // id, is 1.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("12001")));
    }

    @Test
    public void theBarFollowsTheHistoryAndOpensThePageOutside() throws Exception {
        CommonShowcaseUrlActivity page = page();
        // The progress bar is awaited gone so that the first page load has finished before the
        // bars are read.
        Screens.await(() -> page.progressBar.getVisibility() == View.GONE);
        // With only the first page in the history, the navigation bar stays gone; it shows after a
        // second page opens.
        assertEquals(View.GONE, page.navigationBar.getVisibility());
        assertEquals("Winter lookbook", ((TextView) page.findViewById(R.id.toolbar)).getText().toString());
        tap(page.webView, "Watch our film");
        assertEquals(View.VISIBLE, page.navigationBar.getVisibility());
        // Back and forward move through the web history, first to the lookbook text and then again
        // to the film page.
        page.findViewById(R.id.backLayout).performClick();
        assertTrue(engine(page.webView).text().contains("Layers for the cold months."));
        page.findViewById(R.id.forwardLayout).performClick();
        assertTrue(engine(page.webView).text().contains("How our wool is made"));

        // Opening outside uses the current page, the film page, in an ACTION_VIEW intent.
        page.findViewById(R.id.openOutsideButton).performClick();
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().endsWith("/web/pages/our-film"));
    }

    @Test
    public void aVideoPlaysFullScreenUntilBack() throws Exception {
        CommonShowcaseUrlActivity page = page();
        tap(page.webView, "Watch our film");
        tap(page.webView, "Full screen");
        // The video view is added to the container asynchronously, so one child is awaited.
        Screens.await(() -> page.videoContainer.getChildCount() == 1);
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Back first leaves full screen rather than finishing. After the main looper idles a
        // second, the web view is visible again, the container gone and the screen still open.
        page.onBackPressed();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.videoContainer.getVisibility());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aFileInputGetsTheChosenFileAndTheCameraIsGranted() throws Exception {
        CommonShowcaseUrlActivity page = page();
        tap(page.webView, "Get a custom fit");
        tap(page.webView, "photo");
        // The file input starts a chooser for a result that asks for images.
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("image/*", asked.getType());
        // The chosen file comes back as a content uri, and the page then shows its file name.
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/shirt.jpg")));
        assertTrue(engine(page.webView).text().contains("Photo chosen: shirt.jpg"));

        tap(page.webView, "Use the camera");
        // The page gets the camera only after the yes in the confirmation dialog, and then reports
        // it on.
        answer(page, R.string.button_title_yes);
        Screens.await(() -> engine(page.webView).text().contains("Camera on"));
    }

    // The page gets the camera only when the user says yes
    @Test
    public void aCameraRequestTheUserRefusesIsDenied() throws Exception {
        CommonShowcaseUrlActivity page = page();
        tap(page.webView, "Get a custom fit");
        tap(page.webView, "Use the camera");
        // Answering no denies the page's camera request, and the page reports it refused.
        answer(page, R.string.button_title_no);
        Screens.await(() -> engine(page.webView).text().contains("Camera refused"));
    }

    /** Taps the answer in the confirmation dialog that asks before a page gets the camera. */
    static void answer(Activity page, int button) throws InterruptedException {
        // Waits for the confirmation dialog, then taps the button in its window whose text is the
        // given string resource.
        Screens.findText(Screens.await(() -> Screens.dialogShowing(page.getString(R.string.alert_message_confirm)))
                .getWindow().getDecorView(), page.getString(button)).performClick();
    }
}

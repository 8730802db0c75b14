package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.runner.PageLoadingWebView;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import stubs.StubServer;

/**
 * A store web page with store links routed to the app's screens (J118), its script's products
 * (J119), its bar and progress (J120), full-screen video (J122), file input and media grants (J123).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonShowcaseUrlActivityTest {

    static final String PAGE = "https://belrito.example/pages/about-us";

    /** What a page's file input asks for: one file of any type. */
    public static WebChromeClient.FileChooserParams fileInput() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
        };
    }

    /** The page, opened with store links routed natively, after the start behind the subscription check. */
    static CommonShowcaseUrlActivity page() throws Exception {
        StubServer.setShopActive(true);
        Screens.homeIntent();
        Intent intent = new Intent(BelritoApplication.instance, CommonShowcaseUrlActivity.class)
                .putExtra("url", PAGE).putExtra("forceNativeRouting", true);
        return Robolectric.buildActivity(CommonShowcaseUrlActivity.class, intent).setup().get();
    }

    static Intent started(Activity activity, Class<?> type) throws InterruptedException {
        return Screens.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    // J118
    @Test
    public void storeLinksOpenTheProductTheCollectionAndTheLogin() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link("https://belrito.example/products/linen-shirt")));
        Intent product = started(page, Theme1ProductDetailActivity.class);
        assertEquals(AppUtil.encodeProductId("1003"), product.getStringExtra("productId"));

        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link("https://belrito.example/collections/accessories")));
        started(page, CommonCategoryActivity.class);

        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link("https://belrito.example/account/login")));
        assertEquals(600, shadowOf(page).getNextStartedActivityForResult().requestCode);
    }

    // J118
    @Test
    public void anUnknownProductLoadsInThePageAndAMailLinkOutside() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        String gone = "https://belrito.example/products/no-such-shirt";
        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link(gone)));
        Screens.await(() -> gone.equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertTrue(page.handledUrls.contains(gone));
        assertTrue(!client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link(gone)));

        assertTrue(client.shouldOverrideUrlLoading(page.webView, new PageLoadingWebView.Link("mailto:help@belrito.example")));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
    }

    // J119
    @Test
    public void thePagesScriptPutsTheVariantInTheBasket() throws Exception {
        CommonShowcaseUrlActivity page = page();
        CommonShowcaseUrlActivity.WebAppInterface script =
                (CommonShowcaseUrlActivity.WebAppInterface) shadowOf(page.webView).getJavascriptInterface("Android");
        script.openProduct("1001", "11001");
        started(page, CommonBasketActivity.class);
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("11001")));
    }

    // J120
    @Test
    public void theBarFollowsTheHistoryAndOpensThePageOutside() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, PAGE, null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        client.onPageFinished(page.webView, PAGE);
        assertEquals(View.GONE, page.progressBar.getVisibility());

        shadowOf(page.webView).setCanGoBack(true);
        client.onPageStarted(page.webView, "https://belrito.example/pages/shipping", null);
        assertEquals(View.VISIBLE, page.navigationBar.getVisibility());

        page.findViewById(R.id.openOutsideButton).performClick();
        Intent outside = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(PAGE, outside.getDataString());
    }

    // J122
    @Test
    public void aVideoPlaysFullScreenUntilBack() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        FrameLayout video = new FrameLayout(page);
        AtomicReference<Boolean> hidden = new AtomicReference<>(false);
        chrome.onShowCustomView(video, () -> hidden.set(true));
        assertEquals(View.INVISIBLE, page.webView.getVisibility());
        assertEquals(page.videoContainer, video.getParent());
        assertTrue((page.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        page.onBackPressed();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(hidden.get());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.videoContainer.getVisibility());
        assertTrue(!page.isFinishing());
    }

    // J123
    @Test
    public void aFileInputGetsTheChosenFileAndMediaRequestsAreGranted() throws Exception {
        CommonShowcaseUrlActivity page = page();
        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        ValueCallback<Uri[]> input = chosen::set;
        chrome.onShowFileChooser(page.webView, input, fileInput());
        Intent asked = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        assertEquals(Uri.parse("content://photos/1"), chosen.get()[0]);

        AtomicReference<String[]> granted = new AtomicReference<>();
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(PAGE); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted.set(resources); }
            public void deny() { }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(java.util.Arrays.asList(granted.get()).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE));
    }
}

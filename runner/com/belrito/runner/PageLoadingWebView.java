package com.belrito.runner;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the browser engine, which Robolectric's WebView does not have: a web address that a
 * WebView loads tells its client that the page started, then, on the main thread, that it finished.
 * Nothing is fetched or drawn and no script runs. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class PageLoadingWebView extends ShadowWebView {

    @RealObject
    private WebView view;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        WebViewClient client = getWebViewClient();
        if (client != null && url.startsWith("http")) {
            client.onPageStarted(view, url, null);
            new Handler(Looper.getMainLooper()).post(() -> client.onPageFinished(view, url));
        }
    }
}

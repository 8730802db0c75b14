/*
 * Watches navigation in the size guide web view: each page start shows the dialog, and each page
 * finish dismisses it. When the app settings enable native routing, login and register links open
 * native screens and cart links open the basket. Product or collection links not yet in the
 * activity's visitedUrls open through ProductRouter. shouldOverrideUrlLoading applies these rules
 * before the web view loads a link, and onPageStarted applies them again to pages that start
 * loading anyway, such as a page loaded directly.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.misc.AppSessionHolder;
import app.misc.ProductRouter;

import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ObservableWebView;

/**
 * a web view client which is handy while dealing with size guide documents
 */
public class SizeGuideWebViewClient extends WebViewClient {

    public final SizeGuideActivity activity;

    /**
     * Shown in onPageStarted and dismissed in onPageFinished.
     */
    public final AlertDialog dialog;

    public final ObservableWebView webView;

    public SizeGuideWebViewClient(SizeGuideActivity sizeGuideActivity, AlertDialog alertDialog, ObservableWebView observableWebView) {
        this.activity = sizeGuideActivity;
        this.dialog = alertDialog;
        this.webView = observableWebView;
    }

    @Override
    public void onPageFinished(WebView webView2, String str) {
        this.dialog.dismiss();
        super.onPageFinished(webView2, str);
    }

    @Override
    public void onPageStarted(WebView webView2, String str, Bitmap bitmap) {
        this.dialog.show();
        // The settings are looked up on every page start, so a change takes effect on the next
        // navigation.
        if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isNativeRoutingEnabled()) {
            // The login and register branches finish the activity after opening the native screen;
            // the cart branch leaves it open.
            if (str.contains("/account/login")) {
                ProductRouter.openLogin(this.activity);
                this.activity.finish();
                return;
            } else if (str.contains("/account/register")) {
                ProductRouter.openSignUp(this.activity);
                this.activity.finish();
                return;
            } else if (str.contains("/cart")) {
                Context context = this.activity.getContext();
                androidx.appcompat.widget.b_2.a(context, AppUtil.getActivityClass("basket", false));
                return;
            } else if (AppUtil.hasPathSegment(Uri.parse(str), "products") && !this.activity.visitedUrls.contains(str)) {
                // The last path segment is passed on; for example, ".../products/blue-shirt" gives
                // "blue-shirt".
                ProductRouter.openProduct(this.activity, Uri.parse(str).getLastPathSegment(), str, this.activity.visitedUrls, this.webView, false);
                return;
            } else if (AppUtil.hasPathSegment(Uri.parse(str), "collections") && !this.activity.visitedUrls.contains(str)) {
                ProductRouter.openCategory(this.activity, Uri.parse(str).getLastPathSegment(), str, this.activity.visitedUrls, this.webView, false);
                return;
            }
        }
        // Reached when routing is off or no rule matched; the routed branches return before this
        // call.
        super.onPageStarted(webView2, str, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView2, WebResourceRequest webResourceRequest) {
        if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isNativeRoutingEnabled()) {
            // Add-to-cart requests are absorbed: returning true stops the web view from loading
            // them, and nothing else is done.
            if (WebRequestMatcher.containsUrlPart(webResourceRequest, "/cart/add")) {
                return true;
            }
            // visitedUrls is checked against the request's full URL string, the same text that
            // onPageStarted compares.
            if (AppUtil.hasPathSegment(webResourceRequest.getUrl(), "products") && !UrlListMatcher.containsUrl(webResourceRequest, activity.visitedUrls)) {
                ProductRouter.openProduct(activity, webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), this.activity.visitedUrls, this.webView, false);
                return true;
            } else if (AppUtil.hasPathSegment(webResourceRequest.getUrl(), "collections") && !UrlListMatcher.containsUrl(webResourceRequest, activity.visitedUrls)) {
                ProductRouter.openCategory(this.activity, webResourceRequest.getUrl().getLastPathSegment(), webResourceRequest.getUrl().toString(), this.activity.visitedUrls, this.webView, false);
                return true;
            } else if (WebRequestMatcher.containsUrlPart(webResourceRequest, "/account/login")) {
                ProductRouter.openLogin(this.activity);
                return true;
            } else if (WebRequestMatcher.containsUrlPart(webResourceRequest, "/account/register")) {
                ProductRouter.openSignUp(this.activity);
                return true;
            } else if (WebRequestMatcher.containsUrlPart(webResourceRequest, "/cart")) {
                Context context = this.activity.getContext();
                androidx.appcompat.widget.b_2.a(context, AppUtil.getActivityClass("basket", false));
                return true;
            } else if (WebRequestMatcher.containsUrlPart(webResourceRequest, "/blogs")) {
                // Blog links open through AppUtil.openUrl with false instead of loading in this
                // web view.
                AppUtil.openUrl(webResourceRequest.getUrl(), (Context) this.activity, (Boolean) false);
                return true;
            }
        }
        // Links that match no rule, or every link when routing is off, get the default
        // WebViewClient handling.
        return super.shouldOverrideUrlLoading(webView2, webResourceRequest);
    }
}

/*
 * Runs the in-app showcase browser. On each page start it can hand known store paths to native
 * screens, and on each finish it hides the progress bar and shows the page title. Native routing
 * applies when the stored app settings enable it or the activity forces it, and it opens login,
 * register, cart, product, collection and blog URLs in native screens instead of in the page.
 * Product and collection URLs already in the activity's handledUrls are left to the web view.
 * Non-web links, Play Store links and Google Maps links are passed to other apps.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.util.AppUtil;

import app.misc.AppSessionHolder;
import app.misc.ProductRouter;
import com.belrito.R;

public class ShowcaseWebViewClient extends WebViewClient {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseWebViewClient(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The toolbar view is cast to TextView, so R.id.toolbar must be a TextView in this layout.
        activity.progressBar.setVisibility(View.GONE);
        // The bar shows the page's title, not its address.
        ((TextView) activity.findViewById(R.id.toolbar)).setText(view.getTitle());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The camera permission is requested with code 100 only when the app id equals the literal
        // YOUR_APP_ID, the URL contains create-your-lip-product, the OS is at API level M or
        // later, and the permission is not yet granted.
        if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).getAppId().equals("YOUR_APP_ID")
                && url.contains("create-your-lip-product")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, 100);
        }
        if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isNativeRoutingEnabled() ||
                activity.forceNativeRouting) {
            // The checks run in order and the first match wins. Login, register and cart finish
            // this activity after opening the native screen, while product, collection and blog
            // routes keep it open; for example, a URL ending in /cart/add matches the cart branch.
            if (url.contains("/account/login")) {
                ProductRouter.openLogin(activity);
                activity.finish();
            } else
            if (url.contains("/account/register")) {
                ProductRouter.openSignUp(activity);
                activity.finish();
            } else
            if (url.contains("/cart")) {
                Intent intent = new Intent(activity, AppUtil.getActivityClass("basket", false));
                activity.startActivity(intent);
                activity.finish();
            } else if (AppUtil.hasPathSegment(Uri.parse(url), "products") && !activity.handledUrls.contains(url)) {
                ProductRouter.openProduct(activity, Uri.parse(url).getLastPathSegment(), url, activity.handledUrls, activity.webView, true);
            } else if (AppUtil.hasPathSegment(Uri.parse(url), "collections") && !activity.handledUrls.contains(url)) {
                ProductRouter.openCategory(activity, Uri.parse(url).getLastPathSegment(), url, activity.handledUrls, activity.webView, true);
            }
            else if (url.contains("/blogs")) {
                AppUtil.openUrl(Uri.parse(url), activity, true);
            }
            else {
                // Pages that are not routed load normally. The back and forward buttons are tinted
                // color_26 when history exists in that direction and base_selected otherwise, and
                // history in either direction shows the navigation bar.
                super.onPageStarted(view, url, favicon);
                if (activity.webView.canGoBack()) {
                    activity.showNavigationBar();
                    activity.backButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    activity.backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                if (activity.webView.canGoForward()) {
                    activity.showNavigationBar();
                    activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                activity.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Without native routing every page takes this path, with the same button tinting and
            // progress bar as the unrouted case above.
            super.onPageStarted(view, url, favicon);
            if (activity.webView.canGoBack()) {
                activity.showNavigationBar();
                activity.backButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                activity.backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            if (activity.webView.canGoForward()) {
                activity.showNavigationBar();
                activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.color_26), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                activity.forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            activity.progressBar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only http and https URLs outside the Play Store and Google Maps prefixes enter this
        // branch; anything else, such as mailto or tel, goes to an external VIEW intent below.
        if (URLUtil.isNetworkUrl(request.getUrl().toString()) && !request.getUrl().toString().startsWith("https://play.google.com/") && !request.getUrl().toString().startsWith("https://maps.app.goo") && !request.getUrl().toString().startsWith("https://maps.google.com")) {
            if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isNativeRoutingEnabled() || activity.forceNativeRouting) {
                // Returning true for /cart/add keeps the web view from loading it and opens
                // nothing. It is checked before /cart, which would also match it.
                if (WebRequestMatcher.containsUrlPart(request, "/cart/add")) {
                    return true;
                } else if (AppUtil.hasPathSegment(request.getUrl(), "products") && !UrlListMatcher.containsUrl(request, activity.handledUrls)) {
                    ProductRouter.openProduct(activity, request.getUrl().getLastPathSegment(), request.getUrl().toString(), activity.handledUrls, activity.webView, false);
                    return true;
                } else if (AppUtil.hasPathSegment(request.getUrl(), "collections") && !UrlListMatcher.containsUrl(request, activity.handledUrls)) {
                    ProductRouter.openCategory(activity, request.getUrl().getLastPathSegment(), request.getUrl().toString(), activity.handledUrls, activity.webView, false);
                    return true;
                } else if (WebRequestMatcher.containsUrlPart(request, "/account/login")) {
                    ProductRouter.openLogin(activity);
                    return true;
                } else if (WebRequestMatcher.containsUrlPart(request, "/account/register")) {
                    ProductRouter.openSignUp(activity);
                    return true;
                } else if (WebRequestMatcher.containsUrlPart(request, "/cart")) {
                    Intent intent = new Intent(activity, AppUtil.getActivityClass("basket", false));
                    activity.startActivity(intent);
                    return true;
                } else if (WebRequestMatcher.containsUrlPart(request, "/blogs")) {
                    AppUtil.openUrl(request.getUrl(), activity, false);
                    return true;
                } else {
                    // Web URLs that match no route under native routing, and all web URLs without
                    // it, get the default handling.
                    return super.shouldOverrideUrlLoading(view, request);

                }
            }
            return super.shouldOverrideUrlLoading(view, request);

        }
        // links that are not plain web pages are handed to another app
        Uri url = request.getUrl();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url);
            activity.startActivity(intent);
        } catch (Exception e) {
            // no app can open the link
        }
        // True is returned even when no app takes the link, so the web view never loads it.
        return true;
    }

}

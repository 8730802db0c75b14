/*
 * Drives a checkout WebView. It shows the progress bar while a page loads, tints the back and
 * forward buttons by history, and scrolls to a configured element. It also decides which links
 * leave the WebView: with native routing on, links to products, collections, login, register and
 * blogs go to native screens unless their URL is in excludedUrls. Reaching the cart URL finishes
 * the activity. An order confirmation page logs the purchase, then posts a CheckoutEvent or shows
 * a dialog once, guarded by cartFetched.
 */
package app.misc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.belrito.R;
import app.callbacks.UrlListMatcher;
import app.callbacks.WebRequestMatcher;
import app.events.CheckoutEvent;
import app.shopify.CheckoutHelper;
import com.belrito.BelritoApplication;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ShopneyProgressBar;
import io.realm.n0_2;

import java.util.ArrayList;

public class NavigableCartWebViewClient extends WebViewClient {
    public Activity activity;
    public ShopneyProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;

    public boolean cartFetched = false;
    public String cartUrl = "https://"
            + AppSessionHolder.getShopConfig(n0_2.b0()).getDomain() + "/cart";
    /**
     * 0 means the scroll is still due. It is reset to 0 on the payment-method step, so the scroll
     * runs again there.
     */
    public int scrollCount = 0;

    /**
     * Set to true in onPageStarted by the mclient URL check; once true, the first branch of
     * shouldOverrideUrlLoading no longer applies.
     */
    public boolean alipayRedirect = false;

    public static final int DEFAULT_CODE = 0;

    public ArrayList<String> excludedUrls = new ArrayList<>();

    public NavigableCartWebViewClient(
            Activity activity,
            ShopneyProgressBar progressBar,
            ImageView backButton,
            ImageView forwardButton,
            LinearLayout footerLayout) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progressBar.setVisibility(View.GONE);

        if(url.contains("step=payment_method")) {
            scrollCount = 0;
        }

        // Scroll once to the element configured by the selector (class or id)
        if (scrollCount == 0) {
            String selector = AppSessionHolder.getAppSettings(n0_2.b0()).getScrollSelector();
            // A null or empty selector leaves scrollCount at 0, so the check repeats on every
            // finished page.
            if (selector != null && !TextUtils.isEmpty(selector)) {
                if (selector.startsWith(".")) {
                    // replaceFirst takes a regex, and "." matches any character. Because the
                    // selector starts with a dot, that dot is what gets removed: ".summary"
                    // becomes "summary", and the page scrolls to the first element with that
                    // class.
                    view.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('"
                            + selector.replaceFirst(".", "") + "')[0].offsetTop);");
                } else {
                    // Any other selector is treated as an id with its first '#' removed, so
                    // "#order" and "order" both look up the element with id "order".
                    view.loadUrl("javascript:scrollTo(0,document.getElementById('"
                            + selector.replaceFirst("#", "") + "').offsetTop);");
                }
                scrollCount++;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        // The Handler uses the calling thread's looper. After 5000 ms it runs a task built from
        // this client.
        if(url.contains("https://mclient.alipay.com")) {
            alipayRedirect = true;
            new Handler().postDelayed(new androidx.appcompat.widget.a_2(this), 5000);

        }
        // finish is only requested here; the rest of the method still runs for this URL.
        if(url.equals(cartUrl)){
            activity.finish();
        }
        if (url.contains("thank_you")) {
            handleCheckout();
        } else if(BelritoApplication.instance.checkout != null && BelritoApplication.instance.checkout.getId() != null && !cartFetched) {
            CheckoutHelper.fetchCheckout(BelritoApplication.instance.checkout.getId(), new MainThreadNotifier(this));
        }
        super.onPageStarted(view, url, favicon);
        // color_26 marks a button that can move through history, and base_selected marks one that
        // cannot.
        if (view.canGoBack()) {
            backButton.setColorFilter(ContextCompat.getColor(activity,  R.color.color_26),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            backButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }

        if (view.canGoForward()) {
            forwardButton.setColorFilter(ContextCompat.getColor(activity,  R.color.color_26),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            forwardButton.setColorFilter(ContextCompat.getColor(activity, R.color.base_selected),
                    android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Like a non-network link, the Alipay link is launched and kept out of the WebView. Clearing
        // the component and selector leaves the intent to be resolved only by its data and the
        // browsable category. Launch failures are swallowed.
        if(WebRequestMatcher.containsUrlPart(request,"alipays://platformapi/startApp") && !alipayRedirect) {
            Uri url = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
            Uri url = request.getUrl();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if(AppSessionHolder.getAppSettings(n0_2.b0()).isNativeRoutingEnabled()) {

            if (AppUtil.hasPathSegment(request.getUrl(), "products") && !UrlListMatcher.containsUrl(request, excludedUrls)) {
                // The handle is the last path segment, so a path /products/blue-shirt gives
                // "blue-shirt".
                String handle = request.getUrl().getLastPathSegment();
                ProductRouter.openProduct(activity, handle, request.getUrl().toString(), excludedUrls, null, false);
                return true;
            } else if (AppUtil.hasPathSegment(request.getUrl(), "collections") && !UrlListMatcher.containsUrl(request, excludedUrls)) {
                String handle = request.getUrl().getLastPathSegment();
                ProductRouter.openCategory(activity, handle, request.getUrl().toString(), excludedUrls, null, false);

                return true;
            } else if (WebRequestMatcher.containsUrlPart(request, "/account/login")) {
                ProductRouter.openLogin(activity);
                return true;
            } else if (WebRequestMatcher.containsUrlPart(request, "/account/register")) {
                ProductRouter.openSignUp(activity);
                return true;
            } else if (WebRequestMatcher.containsUrlPart(request,"/blogs")) {
                AppUtil.openUrl(request.getUrl(), activity, Boolean.FALSE);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    // Called when the order confirmation page starts loading
    public final void handleCheckout() {
        // The purchase is logged on every call, before the choice between the event and the
        // dialog.
        AnalyticsTracker.getInstance().logPurchase(BelritoApplication.instance.checkout);
        if (AppSessionHolder.getAppSettings(n0_2.b0()).isOrderEventEnabled()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutEvent());
        } else {
            if(!cartFetched){
                // The guard limits the dialog to one showing even if the confirmation page starts
                // more than once. Setting cartFetched also stops later fetchCheckout calls in
                // onPageStarted.
                new AlertDialogBuilder(activity).show(new androidx.core.widget.b_2(this));
            }
            cartFetched = true;
        }
    }
}

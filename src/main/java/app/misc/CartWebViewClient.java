/*
 * Drives the checkout web view. When a page finishes it hides the progress bar and may scroll to a
 * configured element. When a page starts it finishes the activity on the cart URL, completes the
 * order on a thank-you URL, and otherwise re-fetches the current checkout. Link clicks go either
 * to an external app or to native screens. The shared redirecting flag, set by openCheckout, keeps
 * the completion dialog to one showing and stops further checkout fetches from onPageStarted.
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

import app.callbacks.UrlListMatcher;
import app.callbacks.WebRequestMatcher;
import app.events.CheckoutCompletedEvent;
import app.shopify.CheckoutHelper;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.BelritoBaseActivity;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ShopneyProgressBar;

import java.util.ArrayList;
import java.util.Objects;

public class CartWebViewClient extends WebViewClient {
	public static final int NO_ID = 0;

	public Activity activity;
	public ShopneyProgressBar progressBar;
	public boolean redirecting = false;
	/**
	 * Built once at construction as the https scheme, the configured shop domain and the path
	 * /cart. onPageStarted compares with equals, so the same URL with a query string or trailing
	 * slash does not finish the activity.
	 */
	public String cartUrl = "https://" + AppSessionHolder.getShopConfig(io.realm.n0_2.b0()).getDomain() + "/cart";
	/**
	 * onPageFinished injects a scroll only while this is 0 and then increments it, so later pages
	 * get no scroll until a payment-step URL resets it.
	 */
	public int scrollAttempts = 0;

	public boolean alipayPending = false;
	/**
	 * Starts empty and nothing here adds to it; a URL matched against it skips native routing of
	 * products and collections, and the list is also handed to the router.
	 */
	public ArrayList<String> excludedUrls = new ArrayList<>();

	public CartWebViewClient(Activity activity, ShopneyProgressBar progressBar) {
		super();
		this.activity = activity;
		this.progressBar = progressBar;
	}

	/**
	 * Analytics tracking runs first in both branches. When the order event setting is on,
	 * completion is only announced on the EventBus and redirecting stays false.
	 */
	public final void openCheckout() {
		AnalyticsTracker.getInstance().trackCheckout(BelritoApplication.instance.checkout);
		if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isOrderEventEnabled()) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutCompletedEvent());
		} else {
			// The dialog is shown only on the first call; setting redirecting afterwards keeps
			// later thank-you page loads from stacking more dialogs.
			if (!redirecting) {
				AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
				dialog.show(new androidx.appcompat.widget.a_2(this));
			}
			redirecting = true;
		}
	}

	/**
	 * Clears the saved checkout id and the cart before finishing this activity and starting the
	 * order screen.
	 */
	public final void goToOrderScreen() {
		AppUtil.saveCheckoutId(null);
		BelritoApplication.instance.clearCart();
		activity.finish();
		BelritoBaseActivity baseActivity = (BelritoBaseActivity) activity;
		String screenName = AppUtil.getOrderScreenName();
		Objects.requireNonNull(baseActivity);
		Class orderClass = AppUtil.getActivityClass(screenName, true);
		Intent intent = new Intent(activity, orderClass);
		// A null reviewOrder throws NullPointerException when unboxed; true sends "review", false
		// sends "order".
		intent.putExtra("from", BelritoApplication.instance.reviewOrder.booleanValue() ? "review" : "order");
		activity.startActivity(intent);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressBar.setVisibility(View.GONE);
		// Reaching the payment step resets the counter, so the scroll is injected again on that
		// page.
		if (url.contains("step=payment_method")) {
			scrollAttempts = 0;
		}
		if (scrollAttempts == 0) {
			// A selector starting with "." names a class, otherwise an element id.
			String itemName = AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).getScrollSelector();
			// replaceFirst takes a regex, so "." matches any first character, which here is the
			// leading dot: ".cart-total" becomes getElementsByClassName('cart-total')[0].
			// "#summary" becomes getElementById('summary'), and "summary" with no prefix is used
			// unchanged as an id.
			if (itemName != null && !TextUtils.isEmpty(itemName)) {
				if (itemName.startsWith(".")) {
					view.loadUrl("javascript:scrollTo(0,document.getElementsByClassName('"
							+ itemName.replaceFirst(".", "") + "')[0].offsetTop);");
					scrollAttempts++;
				} else {
					view.loadUrl("javascript:scrollTo(0,document.getElementById('"
							+ itemName.replaceFirst("#", "") + "').offsetTop);");
					scrollAttempts++;
				}
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A page from the payment host sets the pending flag and posts a runnable that runs 5000
		// ms later on this thread's looper.
		if (url.contains("https://mclient.alipay.com")) {
			alipayPending = true;
			new Handler().postDelayed(new androidx.core.widget.a_2(this),5000);
		}
		if (url.equals(cartUrl)) {
			activity.finish();
		}
		// These checks are independent, so a cart URL still reaches this test after finish(). A
		// checkout fetch starts only when there is a checkout with an id and no redirect has
		// begun; its result arrives through WebPageCallback.
		if (url.contains("thank_you")) {
			openCheckout();
		} else if (BelritoApplication.instance.checkout != null &&
				BelritoApplication.instance.checkout.getId() != null &&
				!redirecting) {
			CheckoutHelper.fetchCheckout(BelritoApplication.instance.checkout.getId(), new WebPageCallback(this));
		}
		// The superclass is called only after the URL checks and any fetch have been started.
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Returning true stops the web view from loading the app-scheme link. A failure to start
		// the intent is swallowed, so the click does nothing.
		if (WebRequestMatcher.containsUrlPart(request, "alipays://platformapi/startApp") && !alipayPending) {
			Uri refer = request.getUrl();
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(refer);
				activity.startActivity(intent);
			} catch (Exception exception) {
				// No app can handle the link.
			}
			return true;
		} else {
			// URLUtil.isNetworkUrl accepts only http and https, so any other scheme, for example
			// tel: or mailto:, is handed to an external app in the same way.
			if (!URLUtil.isNetworkUrl(request.getUrl().toString())) {
				Uri refer = request.getUrl();
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(refer);
					activity.startActivity(intent);
				} catch (Exception exception) {
					// No app can handle the link.
				}
				return true;
			}
			// Checks run in order, so a URL with both a products and a collections segment opens
			// the product. The last path segment is the handle, for example
			// ".../products/red-shirt" gives "red-shirt". Login, register and blog links ignore
			// the exclusion list.
			if (AppSessionHolder.getAppSettings(io.realm.n0_2.b0()).isNativeRoutingEnabled()) {
				if (AppUtil.hasPathSegment(request.getUrl(), "products") && !UrlListMatcher.containsUrl(request, excludedUrls)) {
					String pName = request.getUrl().getLastPathSegment();
					ProductRouter.openProduct(activity, pName, request.getUrl().toString(), excludedUrls,
							null, false);
					return true;
				} else if (AppUtil.hasPathSegment(request.getUrl(), "collections") && !UrlListMatcher.containsUrl(request, excludedUrls)) {
					String pName = request.getUrl().getLastPathSegment();
					ProductRouter.openCategory(activity, pName, request.getUrl().toString(), excludedUrls, null, false);
					return true;
				} else if (WebRequestMatcher.containsUrlPart(request, "/account/login")) {
					ProductRouter.openLogin(activity);
					return true;
				} else if (WebRequestMatcher.containsUrlPart(request, "/account/register")) {
					ProductRouter.openSignUp(activity);
					return true;
				} else if (WebRequestMatcher.containsUrlPart(request, "/blogs")) {
					AppUtil.openUrl(request.getUrl(), activity, Boolean.FALSE);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, request);
				}
			}
		}
		// Reached when native routing is off and the URL is a network URL.
		return super.shouldOverrideUrlLoading(view, request);
	}
}

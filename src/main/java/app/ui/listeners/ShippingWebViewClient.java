/*
 * Watches the checkout pages loaded in the shipping fragment's web view and reacts to the step
 * named in each URL. A payment or shipping-method step hides the progress layout and posts a
 * shipping CheckoutStepEvent on the default EventBus. A contact-information step runs a script
 * that clicks the delivery-pickup option, and the script's result comes back through Owner, which
 * posts a task to the UI thread. Any exception in this handling is ignored.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.events.CheckoutStepEvent;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public class ShippingWebViewClient extends WebViewClient {
    public final CommonShippingFragment fragment;

    public ShippingWebViewClient(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            Log.i("finishUrl", url);
            // Matching is by substring on the whole URL, so the step text may appear anywhere in
            // it.
            if (url.contains("step=payment") || url.contains("step=shipping_method")) {
                // A detached fragment skips the progress change, the event and the default
                // onPageFinished call.
                if(fragment.getActivity() == null) {
                    return;
                }
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                org.greenrobot.eventbus.EventBus.getDefault().post(new CheckoutStepEvent("shipping"));
            } else if(url.contains("step=contact_information")) {
                WebView webView = fragment.checkoutWebView;
                if(webView != null) {
                    // evaluateJavascript must be called on the UI thread, and it delivers the
                    // script's result as a string to Owner, also on the UI thread.
                    webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new Owner(this));
                }
            }
            super.onPageFinished(view, url);
        } catch (Exception e) {

        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning the default result lets the web view load each URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }

    // Receives the result of the script that selects in-store pickup
    public static class Owner implements ValueCallback {
        public final ShippingWebViewClient client;

        public Owner(ShippingWebViewClient client) {
            this.client = client;
        }

        @Override
        public void onReceiveValue(Object value) {
            String result = (String) value;
            // A null activity drops the result; otherwise a task holding this Owner is posted.
            if(client.fragment.getActivity() != null) {
                client.fragment.getActivity().runOnUiThread(new androidx.core.widget.a_2(this));
            }
        }
    }
}

/*
 * Watches the checkout pages loaded in the address screen's web view and acts on each finished
 * URL. On the payment or shipping-method step it hides the progress layout and calls
 * onCheckoutStepLoaded with an empty string. On the contact-information step it runs a script that
 * clicks the element with id checkout_id_delivery-pickup, and PickupClickCallback posts further
 * work to the UI thread once the script returns.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonChooseAdressActivity;

public class CheckoutAddressWebClient extends WebViewClient {
    public final CommonChooseAdressActivity activity;

    public CheckoutAddressWebClient(CommonChooseAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("finishUrl",url);
        // Matching uses contains, so the step marker counts wherever it appears in the URL.
        if (url.contains("step=payment")
                || url.contains("step=shipping_method")){
            activity.progressLayout.setVisibility(View.GONE);
            activity.onCheckoutStepLoaded("");
        } else if (url.contains("step=contact_information")) {
           activity.webView.evaluateJavascript("document.querySelector(\"#checkout_id_delivery-pickup\").click()", new PickupClickCallback());
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Ignores the script's result value and passes a runnable built from itself to runOnUiThread.
     */
    public class PickupClickCallback implements ValueCallback {
        // the enclosing client, read by ScriptResultCallback
        public final CheckoutAddressWebClient webClient = CheckoutAddressWebClient.this;

        @Override
        public void onReceiveValue(Object arg) {
            activity.runOnUiThread(new androidx.appcompat.widget.a_2(this));
        }
    }
}

package androidx.core.widget;

import android.app.Activity;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.callbacks.ScriptResultCallback;
import app.misc.CartWebViewClient2;
import app.shopify.StartupManager;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class b_2 implements Runnable {

    /**
     * 0: run the wrapped Runnable, 1: start a StartupManager again, 2: the order screen of a
     * CartWebViewClient2, 3: continue the address screen's checkout page once the pick-up script has
     * run.
     */
    public final int kind;
    public final Object target;

    public b_2(Runnable action) {
        this.kind = 0;
        this.target = action;
    }

    public b_2(StartupManager manager) {
        this.kind = 1;
        this.target = manager;
    }

    public b_2(CartWebViewClient2 client) {
        this.kind = 2;
        this.target = client;
    }

    public b_2(ScriptResultCallback callback) {
        this.kind = 3;
        this.target = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                ((Runnable) target).run();
                break;
            }
            case 1: {
                // Retry: startInit checks the network again before authenticating.
                ((StartupManager) target).startInit();
                break;
            }
            case 3: {
                // With pick-up chosen, the contact step is submitted; the client then sees the
                // next step load.
                ((ScriptResultCallback) target).client.webClient.activity.webView.evaluateJavascript(
                        "document.querySelector(\"#continue_button\").click()", null);
                break;
            }
            default: {
                // The placed order ends the cart: checkout id and cart are cleared, the web screen
                // closes and the order screen opens.
                Activity activity = ((CartWebViewClient2) target).activity;
                AppUtil.saveCheckoutId(null);
                BelritoApplication.instance.clearCart();
                activity.finish();
                Intent intent = new Intent(activity, AppUtil.getActivityClass(AppUtil.getOrderScreenName(), true));
                intent.putExtra("from", BelritoApplication.instance.reviewOrder.booleanValue() ? "review" : "order");
                activity.startActivity(intent);
                break;
            }
        }
    }
}

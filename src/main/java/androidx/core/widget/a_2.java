package androidx.core.widget;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.misc.CartWebViewClient;
import app.misc.ProductListCallback;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: the Alipay reset of a CartWebViewClient, 1: an empty result for a ProductListCallback,
     * 2: open a URL, 3: the chosen pickup point in the shipping step's checkout page, 4: the end
     * of a review page load.
     */
    public final int kind;
    public final Object target;

    public a_2(CartWebViewClient client) {
        this.kind = 0;
        this.target = client;
    }

    public a_2(ProductListCallback callback) {
        this.kind = 1;
        this.target = callback;
    }

    public a_2(String url) {
        this.kind = 2;
        this.target = url;
    }

    public a_2(app.ui.listeners.ShippingWebViewClient.Owner owner) {
        this.kind = 3;
        this.target = owner;
    }

    public a_2(com.belrito.base.activity.CommonReviewListActivity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The next page may load once this one has ended.
                com.belrito.base.activity.CommonReviewListActivity activity = (com.belrito.base.activity.CommonReviewListActivity) target;
                activity.loading = false;
                activity.loadingView.setVisibility(android.view.View.GONE);
                break;
            }
            case 0: {
                // Alipay links launch externally again.
                ((CartWebViewClient) target).alipayPending = false;
                break;
            }
            case 1: {
                // A failed load is told as nothing loaded, with null for all four values.
                ((ProductListCallback) target).onProductsLoaded(null, null, null, null);
                break;
            }
            case 3: {
                // With pickup on, the chosen point is picked in the page; the script's result
                // then shows the page and, with autoSubmit, submits it.
                app.ui.listeners.ShippingWebViewClient.Owner owner = (app.ui.listeners.ShippingWebViewClient.Owner) target;
                owner.client.fragment.checkoutWebView.evaluateJavascript(com.belrito.base.adapter.LocalPickUpAdapter.chosenPointScript(),
                        new app.ui.listeners.ScriptResultCallback(owner));
                break;
            }
            default: {
                // Opened outside the app, from the application context.
                AppUtil.openUrl(BelritoApplication.instance, (String) target);
                break;
            }
        }
    }
}

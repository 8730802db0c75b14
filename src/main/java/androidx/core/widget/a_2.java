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
     * 2: open a URL.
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

    @Override
    public void run() {
        switch (kind) {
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
            default: {
                // Opened outside the app, from the application context.
                AppUtil.openUrl(BelritoApplication.instance, (String) target);
                break;
            }
        }
    }
}

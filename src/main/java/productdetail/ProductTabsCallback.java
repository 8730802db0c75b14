package productdetail;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import app.misc.BooleanCallback;
import app.model.Product;

/**
 * Builds the product's info tabs once every tab the product's tags name has been fetched. The tab
 * requests share a pending counter; the last one to finish reports here through onResult2.
 */
public final class ProductTabsCallback implements BooleanCallback {
    public final Theme1ProductDetailActivity activity;
    public final Product product;
    public final WebView webView;
    public final ViewGroup tabsLayout;

    public ProductTabsCallback(Theme1ProductDetailActivity activity, Product product, WebView webView,
                               ViewGroup tabsLayout) {
        this.activity = activity;
        this.product = product;
        this.webView = webView;
        this.tabsLayout = tabsLayout;
    }

    /**
     * Sets up the tabs; tabs whose request failed are left out, the others were stored when their
     * answer came.
     */
    public void complete(boolean success) {
        activity.setupProductTabs(product, webView, tabsLayout);
    }

    @Override
    public void onResult2(boolean success) {
        complete(success);
    }
}

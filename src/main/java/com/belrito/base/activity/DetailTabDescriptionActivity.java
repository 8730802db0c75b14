package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import app.belrito.task.DispatchTask;
import app.callbacks.DetailTabCallback;
import app.callbacks.DetailTabNavigateRunnable;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.model.Product;
import app.shopify.CheckoutHelper;
import app.shopify.StartupManager;
import io.realm.n0_2;

/**
 * A product info tab's page, opened with the extras "title" and "description" (HTML). A link to a
 * product or a collection opens it in the app, loaded by its handle first when it is not stored;
 * the page's script can put a variant in the basket (Android.addToCart(productId, variantId)).
 */
public class DetailTabDescriptionActivity extends BelritoBaseActivity {

    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        loadingView = findViewById(R.id.loadingView);
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        WebView webView = findViewById(R.id.pageWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openLink(request.getUrl());
            }
        });
        webView.loadDataWithBaseURL(null, AppUtil.wrapHtml(this, getIntent().getStringExtra("description")),
                "text/html", "UTF-8", null);
    }

    /** Opens a product or collection link in the app and other links outside; true when handled. */
    public boolean openLink(Uri uri) {
        String handle = uri.getLastPathSegment();
        if (AppUtil.hasPathSegment(uri, "products")) {
            Product product = AppSessionHolder.findProductByHandle(n0_2.b0(), handle);
            if (product != null) {
                showProduct(product);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                StartupManager.loadProductByHandle(handle, new DetailTabCallback(this, handle, 0));
            }
        } else if (AppUtil.hasPathSegment(uri, "collections")) {
            loadingView.setVisibility(View.VISIBLE);
            CheckoutHelper.loadCategoryByHandle(handle, new DetailTabCallback(this, handle, 1));
        } else {
            AppUtil.openUrl(this, uri.toString());
        }
        return true;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public Context getViewContext() {
        return this;
    }

    /** Opens the product's detail screen; nothing when it could not be found. */
    public void showProduct(Product product) {
        if (product != null) {
            startActivity(new Intent(this, AppUtil.getActivityClass("productDetail", true)).putExtra("productId", product.getId()));
        }
    }

    /** Loads the product (numeric id) to put the variant in the basket, then adds it or tries again. */
    public void loadProductById(String productId, String variantId, int attempt) {
        loadingView.setVisibility(View.VISIBLE);
        StartupManager.loadProductById(new u9.e_2(AppUtil.encodeProductId(productId)), success -> runOnUiThread(
                new DetailTabNavigateRunnable(this, success, variantId, productId, attempt)));
    }

    /** The product could not be loaded: loads it again, three tries at most, then shows an error. */
    public void openDetail(String productId, String variantId, int attempt) {
        if (attempt + 1 > 3) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok), null, false);
            return;
        }
        loadProductById(productId, variantId, attempt + 1);
    }

    /** Called by the page's script. */
    public class WebAppInterface {
        @JavascriptInterface
        public void addToCart(String productId, String variantId) {
            runOnUiThread(new DispatchTask(DetailTabDescriptionActivity.this, productId, variantId));
        }
    }
}

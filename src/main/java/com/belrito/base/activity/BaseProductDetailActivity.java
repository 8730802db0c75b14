package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.belrito.R;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.belrito.dispatch.TagCallback;
import app.belrito.task.DispatchTask;
import app.callbacks.DialogActionRunnable;
import app.kiwi.KiwiResultCallback;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.model.Page;
import app.model.Product;
import app.shopify.MainThreadPoster;
import imageloading.ImageRequestBuilder;
import io.realm.n0_2;
import model.InstalmentConfig;
import model.KeyValueEntry;

/**
 * The product detail screen every theme builds on (Theme1ProductDetailActivity is theme 1's): the
 * toolbar's basket button, the info tabs, the instalment offer and adding a variant from the
 * description's page by its ids.
 */
public class BaseProductDetailActivity extends BelritoBaseActivity {

    /** Told by the size chart service's answer. */
    public interface KiwiCallback extends KiwiResultCallback {
    }

    /** Told by the size chart service's failure. */
    public interface ResultHandler extends KiwiResultCallback {
    }

    public RecyclerView variantRecycler;

    public VariantAdapter variantAdapter;

    /** The Volley queue of the size chart check, made on first use. */
    public RequestQueue requestQueue;

    public Context getActivityContext() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /** The toolbar's basket button opens the basket. */
    public void initBaseViews() {
        findViewById(R.id.cart_button).setOnClickListener(
                view -> startActivity(new Intent(this, AppUtil.getActivityClass("basket", false))));
    }

    /** The values joined with commas, as the size chart service takes lists. */
    public String joinValues(List<String> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    /**
     * The info tabs: the description in the web view, then one row for each stored tab page that
     * a "__tab…:handle" tag names; a row opens the page on the tab description screen.
     */
    public void setupProductTabs(Product product, WebView webView, ViewGroup tabsLayout) {
        tabsLayout.removeAllViews();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(), "Android");
        webView.loadDataWithBaseURL(null, AppUtil.wrapHtml(this, product.getDescription()), "text/html", "UTF-8", null);
        tabsLayout.addView(webView);
        for (String tag : product.getTags()) {
            Page tab = tag.contains("__tab") && tag.contains(":") ? AppSessionHolder.findTab(tag.split(":")[1]) : null;
            if (tab != null) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_product_detail_document_info, tabsLayout, false);
                row.setText(tab.title);
                row.setOnClickListener(view -> startActivity(new Intent(this, DetailTabDescriptionActivity.class)
                        .putExtra("title", tab.title).putExtra("description", tab.getDescription())));
                tabsLayout.addView(row);
            }
        }
    }

    /**
     * Shows the instalment offer of the app settings for the price: its title, the amount of each
     * instalment (the price split by the provider's "count" parameter) and its logo. Hidden when
     * the offer is off or the price is not positive.
     */
    public void setupInstalment(LinearLayout layout, Double price, String currencyCode, BelritoTextView title,
                                ImageView image) {
        InstalmentConfig config = AppSessionHolder.getAppSettings(n0_2.b0()).instalmentConfig;
        if (config == null || !config.enabled || price == null || price <= 0 || currencyCode == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        int count = 1;
        if (config.parameters != null) {
            for (KeyValueEntry parameter : config.parameters) {
                if ("count".equals(parameter.key)) {
                    count = Math.max(1, Integer.parseInt(parameter.value));
                }
            }
        }
        layout.setVisibility(View.VISIBLE);
        title.setText(config.title + " " + count + " × " + AppUtil.formatPrice(String.valueOf(price / count), currencyCode));
        if (!TextUtils.isEmpty(config.logoUrl)) {
            ImageRequestBuilder.with(this).load(config.logoUrl).into(image);
        }
    }

    /**
     * Loads the product (not stored yet) to put the variant in the basket; the answer closes the
     * loading dialog and adds the variant, or tries again through reloadProduct.
     */
    public void loadProductById(String productId, String variantId, int attempt) {
        AlertDialog dialog = AppUtil.createLoadingDialog(this);
        dialog.show();
        com.shopify.buy3.b_2.x7_2 query = com.shopify.buy3.b_2.b(new TagCallback(new u9.e_2(AppUtil.encodeProductId(productId))));
        r9.k_2 call = com.belrito.BelritoApplication.instance.getGraphClient().c(query);
        ((s9.f_2) call).d(new MainThreadPoster(query, success -> runOnUiThread(
                new DialogActionRunnable(dialog, success, variantId, this, productId, attempt)), 2));
    }

    /** Loads the product again, three tries at most; then an error is shown. */
    public void reloadProduct(String productId, String variantId, int attempt) {
        if (attempt + 1 > 3) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_ok), null, false);
            return;
        }
        loadProductById(productId, variantId, attempt + 1);
    }

    /** The description page's script calls: Android.addToCart(productId, variantId), numeric ids. */
    public class WebAppInterface {
        @JavascriptInterface
        public void addToCart(String productId, String variantId) {
            runOnUiThread(new DispatchTask(BaseProductDetailActivity.this, productId, variantId));
        }
    }
}

package com.belrito.base.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.belrito.dispatch.CallbackDispatcher;
import app.belrito.dispatch.DeferredAction;
import app.callbacks.CustomizeBasketTask;
import app.callbacks.CustomizeProductLoadTask;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;
import app.model.Product;
import app.shopify.MainThreadCallback;
import app.shopify.StartupManager;
import imageloading.ImageRequestBuilder;
import io.realm.n0_2;

/**
 * The customizer of a customizable product, opened with the product's numeric id in the extra
 * "productId": the product is enabled on the customizer service and loaded, the customizer page
 * hands over the chosen options (option products and images), and add puts the customized item,
 * or the option items, in the basket and opens it. A failure to open answers 1004.
 */
public class CustomizeProductDetailActivity extends BelritoBaseActivity {

    public Dialog progressDialog;

    /** Option products still to be enabled before they are added. */
    public int pendingRequestCount;

    public long productId;
    public Product product;
    public final ArrayList<CartItem> cartItems = new ArrayList<>();

    private LinearLayout optionsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product);
        progressDialog = AppUtil.createLoadingDialog(this);
        optionsLayout = findViewById(R.id.optionsLayout);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.customizeAddBtn).setOnClickListener(view -> addToBasket());
        productId = Long.parseLong(getIntent().getStringExtra("productId"));
        new CustomizeProductLoadTask(new ProductLoader(this), productId, System.currentTimeMillis()).run();
    }

    /** Loads the enabled product, then opens the customizer page for it and the design (request) id. */
    public void loadProduct(long productId, long requestId, int attempt) {
        progressDialog.show();
        String id = AppUtil.encodeProductId(String.valueOf(productId));
        StartupManager.loadProductById(new u9.e_2(id), success -> runOnUiThread(() -> {
            progressDialog.dismiss();
            product = AppSessionHolder.findProduct(n0_2.b0(), id);
            if (!success || product == null) {
                showError(new androidx.appcompat.widget.a_2(this));
                return;
            }
            ((TextView) findViewById(R.id.titleTv)).setText(product.getTitle());
            WebView customizer = findViewById(R.id.customizerWebView);
            customizer.getSettings().setJavaScriptEnabled(true);
            customizer.addJavascriptInterface(new OptionCallback(this), "Android");
            customizer.loadUrl(System.getProperty("zakeke.url", "https://portal.zakeke.com")
                    + "/customizer?productId=" + productId + "&design=" + requestId);
        }));
    }

    private void showError(Runnable onOk) {
        new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok), onOk, false);
    }

    /**
     * Takes the options (JSON objects with "productId", "variantId", "quantity", "image") as the
     * items to add and loads their products; the callback hears whether they came.
     */
    public static void setupOptions(CustomizeProductDetailActivity activity, List options, BooleanCallback callback) {
        activity.cartItems.clear();
        ArrayList<u9.e_2> ids = new ArrayList<>();
        for (Object option : options) {
            JsonObject fields = (JsonObject) option;
            CartItem item = new CartItem(fields.get("productId").getAsString(), fields.get("variantId").getAsString(),
                    fields.has("quantity") ? fields.get("quantity").getAsInt() : 1);
            activity.cartItems.add(item);
            ids.add(new u9.e_2(AppUtil.encodeProductId(item.productId)));
        }
        StartupManager.loadProductsByIds(callback::onResult2, ids);
    }

    /** Shows the options from the given one on: each option product's title and the option's image. */
    public void showProducts(ArrayList options, int from) {
        optionsLayout.removeAllViews();
        for (int i = from; i < options.size(); i++) {
            JsonObject fields = (JsonObject) options.get(i);
            Product option = AppSessionHolder.findProduct(n0_2.b0(), AppUtil.encodeProductId(fields.get("productId").getAsString()));
            View row = getLayoutInflater().inflate(R.layout.item_product_theme1, optionsLayout, false);
            ((TextView) row.findViewById(R.id.itemTitleTv)).setText(option == null ? null : option.getTitle());
            ImageRequestBuilder.with(this).load(fields.has("image") ? fields.get("image").getAsString() : null)
                    .into((ImageView) row.findViewById(R.id.item_img));
            optionsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Adds the customized product (its first variant) alone, once it is enabled; with options, each
     * option product is enabled (counted down by pendingRequestCount) and stored (counted up by
     * MainThreadCallback), and then all option items are added together.
     */
    public void addToBasket() {
        progressDialog.show();
        if (cartItems.isEmpty()) {
            pendingRequestCount = 1;
            long variantId = Long.parseLong(AppUtil.extractId(product.getVariants().get(0).getId()));
            StartupManager.enableZakekeProduct(AppUtil.encodeProductId(String.valueOf(productId)), new CallbackDispatcher(this,
                    success -> runOnUiThread(new CustomizeBasketTask(this, success, variantId, productId, 0))));
            return;
        }
        int count = cartItems.size();
        pendingRequestCount = count;
        DeferredAction added = new DeferredAction(this, new ArrayList<>(cartItems), count);
        BooleanCallback enabled = success -> {
            if (!success) {
                added.onResult(false);
                return;
            }
            AtomicInteger stored = new AtomicInteger();
            for (CartItem item : cartItems) {
                AppSessionHolder.saveProduct(AppSessionHolder.findProduct(n0_2.b0(), AppUtil.encodeProductId(item.productId)),
                        new MainThreadCallback(stored, count, added));
            }
        };
        for (CartItem item : cartItems) {
            StartupManager.enableZakekeProduct(AppUtil.encodeProductId(item.productId), new CallbackDispatcher(this, enabled));
        }
    }

    /** The customized product could not be added; the screen stays. */
    public void onAddItemFailed(long offset, long productId, int position) {
        showError(null);
    }

    /** The option items could not be added; the screen stays. */
    public void onAddItemsFailed(ArrayList items, int count) {
        showError(null);
    }

    /** Loads the customizable product for the screen it belongs to. */
    public static class ProductLoader {
        public final CustomizeProductDetailActivity activity;

        public ProductLoader(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }
    }

    /** Shows the option products once they are loaded. */
    public static class ProductsHandler {
        public final CustomizeProductDetailActivity activity;

        public ProductsHandler(CustomizeProductDetailActivity activity) {
            this.activity = activity;
        }
    }

    /** The customizer page's script hands the chosen options over: Android.onOptions(json). */
    public static class OptionCallback extends ProductsHandler {
        public OptionCallback(CustomizeProductDetailActivity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void onOptions(String json) {
            activity.runOnUiThread(new DispatchRunnable(this, json));
        }
    }

    /** One item to add: an option product's variant (numeric ids) and its quantity. */
    public static class CartItem {
        public final String productId;
        public final String variantId;
        public final int quantity;

        public CartItem(String productId, String variantId, int quantity) {
            this.productId = productId;
            this.variantId = variantId;
            this.quantity = quantity;
        }

        public static String getVariantId(CartItem item) {
            return item.variantId;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}

/*
 * Builds a product detail screen from the id passed in the intent: prices, vendor line, variant
 * list, stock label, tabs, size chart, review summary, customize row, recently viewed and
 * recommended rows, plus the add-to-cart, favorite and quantity controls. onCreate does all setup
 * once, and if the product cannot be found it finishes and returns before any product-dependent
 * step. After setup, state flows through the selectedVariant field: variant select and deselect
 * events change it and then rerun vendor text, stock label, instalments and customize visibility.
 * Several sections start network requests whose callbacks receive this activity and the views they
 * fill. onResume sends analytics and tracking events for the product on every resume, and the
 * description WebView follows the activity's pause, resume and destroy.
 */
package com.belrito.theme1.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fatboyindustrial.gsonjodatime.DateTimeConverter;
import com.google.android.exoplayer2.ui.FontStyler;
import com.google.android.exoplayer2.ui.BackClickListener;
import com.google.android.exoplayer2.ui.ResourceText;
import com.google.gson.GsonBuilder;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyChatButton;
import com.belrito.base.view.ShopneyFavoriteView;
import com.shopify.buy3.b_2;
import com.viewpagerindicator.CirclePageIndicator;

import com.belrito.R;

import cartevents.ProductEvent;

import org.greenrobot.eventbus.EventBus;

import detail.LayoutListener;
import detail.MinusClickListener;
import detail.PlusClickListener;
import detail.ProductClickListener;
import detail.ReviewSummaryCallback;
import detail.ZakekeClickListener;




import converters.DateTimeTypes;

import app.misc.AppSessionHolder;
import app.misc.LoadingAnimationListener;

import imageoptions.ImageOptions;

import imageloading.ImageRequest;
import imageloading.ImageRequestBuilder;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.ApiClient;
import io.swagger.client.api.IntegrationEndpointsApi;

import listeners.ProductTabCallback;

import app.model.AppConfig;
import app.model.FontType;
import app.model.OptionValue;
import app.model.Product;
import models.ProductMeta;
import app.model.ProductOption;
import models.SessionData;
import models.SizeChartTypeToken;
import models.VariantFlags;

import productdetail.ActionClickListener;
import productdetail.ProductTabsCallback;
import app.callbacks.UiResultCallback;

import app.shopify.ProductReviewSummaryCallback;
import queries.RecommendationsCallback;
import app.shopify.RecommendationsQueryBuilder;
import app.shopify.ShopQueryBuilder;
import queries.TabResultCallback;

import app.ref.PendingCount;

import runnables.IntentResultRunnable;

import share.ShareClickListener;

import sizechart.SizeChart;
import sizechart.SizeChartRule;

import kotlin.text.StringsKt;


import tracking.CustomerProperties;
import tracking.ProductProperties;
import tracking.TrackingClient;

import app.events.BasketUpdatedEvent;
import uievents.VariantDeselectedEvent;
import uievents.VariantSelectedEvent;

import app.belrito.dispatch.TagCallback;

import app.transport.CallbackAdapter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Handlers here carry EventBus annotations, so they only fire while the activity is registered
 * with the bus; the base class supplies helpers such as initBaseViews, setupProductTabs and
 * setupInstalment.
 */
@ActivityFunction
public class Theme1ProductDetailActivity extends BaseProductDetailActivity {

    /**
     * Request code that onActivityResult matches for the result carrying "lastPosition"; a second
     * code, 700, is handled there separately.
     */
    public int requestCode = 1;

    /**
     * The product shown, looked up by productId in onCreate; when the lookup gives null, onCreate
     * finishes and returns early, so most later code assumes it is set.
     */
    public Product product;

    /**
     * Read from the "productId" intent extra; it keys the product lookup and is base64-decoded
     * into the numeric id for the review request.
     */
    public String productId;

    public FrameLayout chatButton;

    public LinearLayout productInfoTabs;

    /**
     * Created in onCreate for the description tabs; onPause, onResume and onDestroy forward the
     * activity lifecycle to it, and onDestroy clears the field afterwards.
     */
    public WebView descriptionWebView;

    public FrameLayout variantLayout;

    public ViewGroup summaryLayout;

    public ViewGroup variantBackground;

    public BelritoTextView priceText;

    public BelritoTextView salePriceText;

    public BelritoTextView addToCartButton;

    public ImageView animationImage;

    public BelritoTextView vendorText;

    public BelritoTextView stockText;

    public ViewPager imagePager;

    public CirclePageIndicator imageIndicator;

    public BelritoTextView productNameText;

    public ShopneyFavoriteView favoriteView;

    public NestedScrollView detailScroll;

    public ImageView plusButton;

    public ImageView minusButton;

    public LottieAnimationView addToCartAnimation;

    public static final int DEFAULT_VALUE = 0;

    public BelritoTextView amountText;

    public BelritoTextView quantityText;

    public LinearLayout instalmentLayout;

    public BelritoTextView instalmentTitle;

    public ImageView instalmentImage;
    public BelritoTextView customizeText;
    public ImageView customizeIcon;
    public LinearLayout customizeLayout;

    public boolean hasLoaded = false;

    /**
     * Variant the user picked, or null when none is selected; set and cleared by the variant
     * events and read by updateStockStatus to choose between the in-stock label and a
     * quantity-based message.
     */
    public ProductOption selectedVariant;

    public ViewGroup addToCartRoot;

    public ProductMeta productMeta;

    /**
     * Computed once in onCreate before the first stock update; hasLowStock gates updateStockStatus
     * entirely, and hasSku is passed to every vendor text lookup.
     */
    public VariantFlags variantFlags;

    public RecyclerView relatedProductsRecycler;

    public View noRecommendedView;

    public LinearLayoutManager relatedLayoutManager;

    public RecommendedProductsAdapter recommendedAdapter;

    /**
     * Starts empty and is handed to recommendedAdapter when that adapter is built in onCreate.
     */
    public ArrayList<Product> recentProducts = new ArrayList<Product>();

    public BelritoTextView recommendedTitle;

    /**
     * Read once when the activity object is constructed, before onCreate runs; onCreate hides the
     * quantity row and its divider when it is true.
     */
    public boolean hideQuantity = AppSessionHolder.getAppSettings(Realm.b0()).isQuantityHidden();

    /**
     * Shows a stock label only when stock info is enabled in app settings and variantFlags reports
     * a low-stock variant, so it must run after variantFlags is assigned. With no selected variant
     * the label is the in-stock text; otherwise the selected variant's available quantity picks
     * the message, and the final text then decides the color and icon.
     */
    public final void updateStockStatus() {
        if (AppSessionHolder.getAppSettings(Realm.b0()).isStockInfoEnabled() && variantFlags.hasLowStock) {
            ViewGroup variantQuantityLy = (ViewGroup) findViewById(R.id.variant_quantity_layout);
            ViewGroup noVariantQuantityLy = (ViewGroup) findViewById(R.id.no_variant_stock_layout);
            BelritoTextView stockStatusTv;
            ImageView stockStatusIv;
            // A single variant whose first option value is empty uses the no-variant stock row,
            // every other product the variant row; only the chosen row is made visible, and the
            // other keeps its current visibility.
            if (product.getVariants().size() == 1 && TextUtils.isEmpty(
                    ((OptionValue) ((ProductOption) product.getVariants().get(0)).getSelectedOptions().get(0)).getValue())) {
                noVariantQuantityLy.setVisibility(View.VISIBLE);
                stockStatusTv = noVariantQuantityLy.findViewById(
                        R.id.variantQuantityTv);
                stockStatusIv = noVariantQuantityLy.findViewById(
                        R.id.variantQuantityIv);
            } else {
                variantQuantityLy.setVisibility(View.VISIBLE);
                stockStatusTv = variantQuantityLy.findViewById(
                        R.id.variantQuantityTv);
                stockStatusIv = variantQuantityLy.findViewById(
                        R.id.variantQuantityIv);
            }
            stockStatusTv.applyTypeface(Theme1ProductDetailActivity.this,
                    AppUtil.getTypeface(Theme1ProductDetailActivity.this, FontType.DEFAULT.toString()));
            if (product.getVariants() != null && product.getVariants().size() > 0) {
                if (selectedVariant == null) {
                    stockStatusTv.setText(AppUtil.toCapitalize(BelritoApplication.instance.getResources().getString(
                            R.string.product_detail_in_stock)));
                } else {
                    // Holds the selected variant's available quantity; the branch below treats
                    // zero or less as out of stock.
                    int outOfStockLimit = selectedVariant.getQuantityAvailable().intValue();
                    boolean showFewLeftMessage =
                            AppSessionHolder.getAppSettings(Realm.b0()).isLowStockMessageEnabled();

                    // Starts from the count message: the placeholder token in the resource is
                    // replaced by the quantity, an exclamation mark is appended unless already
                    // last, and the text is capitalized. This text survives only when the quantity
                    // is above zero, within the low-stock limit, and the few-left message is
                    // disabled.
                    String stockStatus = BelritoApplication.instance.getResources().getString(
                            R.string.product_detail_left_stock);
                    stockStatus = stockStatus.replace("£#$",
                            String.valueOf(selectedVariant.getQuantityAvailable()));

                    String lastChar = stockStatus.substring(stockStatus.length() - 1);
                    if (!lastChar.equals("!")) {
                        stockStatus = stockStatus + "!";
                    }
                    stockStatus = AppUtil.toCapitalize(stockStatus);

                    int lowStockLimit =
                            AppSessionHolder.getAppSettings(Realm.b0()).getLowStockLimit();

                    // Worked example with a low-stock limit of 5: quantity 8 gives the in-stock
                    // label; quantity 3 gives the low-stock label when enabled, else the count
                    // message with 3; quantity 0 gives in-stock while the variant is still
                    // available for sale, else the sold-out text with an exclamation mark.
                    // Negative quantities take the same path as zero.
                    if (lowStockLimit >= selectedVariant.getQuantityAvailable().intValue()) {
                        if (outOfStockLimit <= 0) {
                            if (selectedVariant.isAvailableForSale()) {
                                stockStatus = AppUtil.toCapitalize(BelritoApplication.instance.getResources().getString(
                                        R.string.product_detail_in_stock));
                            } else {
                                stockStatus = BelritoApplication.instance.getResources().getString(
                                        R.string.product_list_text_sold_out);
                                stockStatus = stockStatus + "!";
                                stockStatus = AppUtil.toCapitalize(stockStatus);
                            }
                        } else {
                            if (showFewLeftMessage) {
                                stockStatus = AppUtil.toCapitalize(BelritoApplication.instance.getResources().getString(
                                        R.string.product_detail_low_stock));
                            }
                        }
                    } else {
                        stockStatus = AppUtil.toCapitalize(BelritoApplication.instance.getResources().getString(
                                R.string.product_detail_in_stock));
                    }
                    stockStatusTv.setText(stockStatus);
                }
            }

            // Color and icon come from comparing the shown text with the capitalized in-stock
            // label, so every other message, including the count and sold-out ones, gets the dark
            // pink color and warning icon.
            if (stockStatusTv.getText().equals(AppUtil.toCapitalize(
                    BelritoApplication.instance.getResources().getString(R.string.product_detail_in_stock)))) {
                stockStatusTv.setTextColor(getResources().getColor(R.color.in_stock_color));
                stockStatusIv.setImageResource(R.drawable.shape);
            } else {
                stockStatusTv.setTextColor(getResources().getColor(R.color.base_dark_pink));
                stockStatusIv.setImageResource(R.drawable.stock_warning);
            }
        }
    }

    /**
     * Only a null vendor hides the line, and then the previous text stays in place; an empty
     * string keeps the line visible with empty text.
     */
    public final void setVendorText(String vendor){
        if(vendor != null){
            vendorText.setText(vendor);
        }
        vendorText.setVisibility(vendor!=null?View.VISIBLE:View.GONE);
    }

    /**
     * Shows the row for an already chosen chart: the image is loaded from the chart's URL, the
     * label is light and underlined, and a non-empty title replaces the layout's own label text.
     * Label and image are looked up on the activity, while visibility and the click listener go on
     * the given layout.
     */
    public final void showSizeChart(ViewGroup sizeChartLy, SizeChart sizeChart) {
        BelritoTextView sizeChartTv = findViewById(R.id.sizeChartTv);
        ImageView sizeChartIv = findViewById(R.id.sizeChartIv);

        ImageRequestBuilder.with(this).load(sizeChart.getImageUrl()).into(sizeChartIv);

        sizeChartTv.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.LIGHT.toString()));
        sizeChartTv.setPaintFlags(sizeChartTv.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        sizeChartLy.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(sizeChart.getTitle())) {
            sizeChartTv.setText(sizeChart.getTitle());
        }

        sizeChartLy.setOnClickListener(new ActionClickListener(this, sizeChart));
    }

    /**
     * A successful result for requestCode hands the returned "lastPosition", 0 when absent, to
     * IntentResultRunnable after 100 ms on a Handler for the calling thread's looper. A successful
     * result for code 700 resets the quantity display to 1; any other result only reaches the base
     * class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            int position;
            position = data.getIntExtra("lastPosition", 0);
            new Handler().postDelayed(new IntentResultRunnable(this, position), 100);
        } else if (requestCode == 700 && resultCode == Activity.RESULT_OK) {
            amountText.setText("1");
        }
    }

    /**
     * Plays the slide-out-right transition after the base handles the press, the reverse of the
     * slide-in-right set at the start of onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Order matters here: views are bound first, then the product is looked up, and the method
     * returns right after finish() when it is missing, so every later step may use product. The
     * product sections follow in turn: tabs, instalments, variant flags and vendor, prices,
     * variants and size chart, add-to-cart, final-sale badge, reviews, customization, recently
     * viewed, recommendations and the entry animation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.onCreate(savedInstanceState);
        AppUtil.setupWindow(this);
        this.setContentView(R.layout.activity_product_detail_theme1);
        this.initBaseViews();

        this.productId = this.getIntent().getStringExtra("productId");

        ViewGroup quantityRoot = findViewById(R.id.quantityRoot);
        if (hideQuantity) {
            quantityRoot.setVisibility(View.GONE);
            findViewById(R.id.quantityDivider).setVisibility(View.GONE);
        }

        relatedProductsRecycler = (RecyclerView) findViewById(R.id.relatedProductsRecycler);
        recommendedTitle = (BelritoTextView) findViewById(R.id.recommendedProductsRecyclerTitle);
        recommendedTitle.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.MEDIUM.toString()));
        recommendedTitle.setText(AppUtil.toCapitalize(
                getResources().getString(R.string.recommended_products_title)));

        // Recommended products scroll horizontally; the adapter is bound to recentProducts, which
        // is still empty at this point.
        relatedLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);

        recommendedAdapter = new RecommendedProductsAdapter(this, recentProducts);

        noRecommendedView = findViewById(R.id.noRecommendedView);

        relatedProductsRecycler.setLayoutManager(relatedLayoutManager);
        relatedProductsRecycler.setAdapter(recommendedAdapter);

        vendorText = (BelritoTextView) findViewById(R.id.vendorTv);
        vendorText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.DEFAULT.toString()));
        ViewGroup toolbar = (ViewGroup) findViewById(R.id.toolbar);
        addToCartRoot = (ViewGroup) findViewById(R.id.addToCartRootLy);
        addToCartAnimation = (LottieAnimationView) findViewById(R.id.addToCartAnimation);
        favoriteView = (ShopneyFavoriteView) findViewById(R.id.favoriteLv);
        priceText = (BelritoTextView) findViewById(R.id.price);
        instalmentLayout = (LinearLayout) findViewById(R.id.instalment_layout);
        instalmentTitle = (BelritoTextView) findViewById(R.id.instalment_title);
        instalmentImage = (ImageView) findViewById(R.id.instalment_image);

        favoriteView.setAnimation("favorite.json");

        salePriceText = (BelritoTextView) findViewById(R.id.salePrice);
        summaryLayout = (ViewGroup) findViewById(R.id.summaryLy);

        productNameText = (BelritoTextView) findViewById(R.id.product_name);

        ImageView shareButton = (ImageView) findViewById(R.id.share);

        animationImage = (ImageView) findViewById(R.id.animationImage);

        FrameLayout backButton = (FrameLayout) findViewById(R.id.backBtn);
        FrameLayout menuButton = (FrameLayout) findViewById(R.id.menu_button);
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        imageIndicator = (CirclePageIndicator) findViewById(R.id.titles);
        addToCartButton = (BelritoTextView) findViewById(R.id.addtoCart);
        ImageView feedbackButton = (ImageView) findViewById(R.id.feedback);
        ShopneyChatButton.setImageDrawableByType(this, feedbackButton);
        quantityText = (BelritoTextView) findViewById(R.id.quantity_tv);
        amountText = (BelritoTextView) findViewById(R.id.amount);
        // Quantity starts at 1; a successful result for request code 700 sets it back to this
        // value.
        amountText.setText("1");
        plusButton = (ImageView) findViewById(R.id.plus);
        minusButton = (ImageView) findViewById(R.id.minus);
        chatButton = (FrameLayout) findViewById(R.id.chat_button);
        FrameLayout cartButton = (FrameLayout) findViewById(R.id.cart_button);
        productInfoTabs = (LinearLayout) findViewById(R.id.product_info_tabs);

        variantLayout = (FrameLayout) findViewById(R.id.variant_layout);
        variantBackground = (ViewGroup) findViewById(R.id.variant_bg);
        detailScroll = (NestedScrollView) findViewById(R.id.detail_scroll);
        stockText = (BelritoTextView) findViewById(R.id.stockTv);
        // Horizontal padding of 12 dp and vertical padding of 4 dp, converted to pixels for the
        // screen density, frame the badge text that the final-sale check fills later.
        stockText.setPadding(AppUtil.dpToPx(getActivityContext(), 12),
                AppUtil.dpToPx(getActivityContext(), 4),
                AppUtil.dpToPx(getActivityContext(), 12),
                AppUtil.dpToPx(getActivityContext(), 4));
        FontStyler.apply(FontType.DEFAULT, getActivityContext(), stockText, getActivityContext());
        productNameText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.MEDIUM.toString()));
        quantityText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.LIGHT.toString()));
        quantityText.setSpacing(0.125f);
        productNameText.setSpacing(0.05f);
        salePriceText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.DEFAULT.toString()));

        priceText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.DEFAULT.toString()));
        addToCartButton.setTextColor(AppUtil.getButtonTextColor());
        addToCartButton.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.LIGHT.toString()));
        amountText.applyTypeface(this,
                AppUtil.getTypeface(this, FontType.DEFAULT.toString()));
        addToCartButton.setSpacing(0.125f);
        // The tint is applied after the new background drawable is set, so it colors that drawable
        // with the theme color.
        addToCartButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_button_bg));
        AppUtil.tintBackground(addToCartButton, AppUtil.getThemeColor());
        // The same listener class serves the favorite view and the add-to-cart button, told apart
        // by the integer passed in: 0 here, 1 for add-to-cart further down.
        favoriteView.setOnClickListener(new ProductClickListener(this, 0));

        shareButton.setOnClickListener(new ShareClickListener(this));

        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        // The feedback button gets its listener either way; only its visibility follows the
        // feedback setting.
        if (AppSessionHolder.getAppSettings(Realm.b0()).isFeedbackEnabled()) {
            feedbackButton.setVisibility(View.VISIBLE);
        } else {
            feedbackButton.setVisibility(View.GONE);
        }
        feedbackButton.setOnClickListener(new app.misc.ActionClickListener(this));
        chatButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new BackClickListener(this));

        product = AppSessionHolder.findProduct(Realm.b0(), productId);

        // finish() only schedules closing, so the return skips the rest of the setup, which needs the product.
        if (product == null) {
            finish();
            return;
        } else {
            ViewGroup tabsLayout = productInfoTabs;
            // Created in code, kept in descriptionWebView for lifecycle forwarding, and handed to
            // whichever tab setup runs below.
            WebView webView = new WebView(this);
            descriptionWebView = webView;

            // With tag tabs enabled, extra tab content is looked up from product tags before
            // tabsCallback completes; otherwise the base setupProductTabs builds the tabs
            // directly.
            if (AppSessionHolder.getAppSettings(Realm.b0()).isTagTabsEnabled()) {
                tabsLayout.setPadding(0, 0, 0, AppUtil.dpToPx(this, 8));
                ProductTabsCallback tabsCallback = new ProductTabsCallback(this, product, webView, tabsLayout);
                ArrayList<String> tabHandles = new ArrayList<>();
                // Tags of the form "...__tab...:handle" name extra tabs that are not stored yet
                for (String tag : product.getTags()) {
                    // For a tag like "care__tab:washing", splitting on ':' gives ["care__tab",
                    // "washing"] and index 1, "washing", becomes the handle; with more colons, as
                    // in "a__tab:b:c", only "b" is taken. Handles that AppSessionHolder.findTab
                    // already returns are skipped, and a repeated tag queues its handle twice.
                    if (tag.contains("__tab") && tag.contains(":")) {
                        String handle = (String) StringsKt.split(tag, new String[]{":"}, false, 0).get(1);
                        if (AppSessionHolder.findTab(handle) == null) {
                            tabHandles.add(handle);
                        }
                    }
                }
                if (!tabHandles.isEmpty()) {
                    // Every per-handle callback receives this same counter object, set to the
                    // number of queued handles, along with the single tabsCallback; with two
                    // unknown handles it starts at 2.
                    PendingCount<AtomicInteger> pending = new PendingCount<>();
                    pending.value = new AtomicInteger(tabHandles.size());
                    for (String handle : tabHandles) {
                        ProductTabCallback tabCallback = new ProductTabCallback(this, pending, tabsCallback);
                        // One query per handle goes through the application's graph client, and
                        // its result reaches the tab callback through TabResultCallback.
                        b_2.x7_2 tabQuery = b_2.b(new ShopQueryBuilder(handle, 5));
                        r9.k_2 tabRequest = BelritoApplication.instance.getGraphClient().c(tabQuery);
                        TabResultCallback resultCallback = new TabResultCallback(tabCallback, 2);
                        ((s9.f_2) tabRequest).d(resultCallback);
                    }
                } else {
                    // When no tag names an unknown tab, the tabs complete at once with true and no
                    // request is sent.
                    tabsCallback.complete(true);
                }
            } else {
                setupProductTabs(product, webView, tabsLayout);
            }

            // The instalment price is the lowest non-null variant price. Example: prices null,
            // 30.0 and 25.0 give 30.0 from the first loop and 25.0 after the second. When no
            // variant has a price, or the minimum is zero, negative or NaN, the price becomes 0.0;
            // an empty list also gives 0.0.
            ArrayList<ProductOption> variants = AppUtil.getVariantList(
                    product.getVariants());
            Double price;
            if (variants.size() > 0) {
                price = null;
                for (ProductOption productOption : variants) {
                    if (productOption.getPrice() != null) {
                        price = productOption.getPrice();
                        break;
                    }
                }

                if (variants.size() > 1) {
                    for (ProductOption productOption : variants) {
                        if (productOption.getPrice() != null) {
                            if (productOption.getPrice() < price) {
                                price = productOption.getPrice();
                            }
                        }
                    }
                }

                if (price == null || !(price > 0.0)) {
                    price = 0.0;
                }
            } else {
                price = 0.0;
            }
            // Selecting a variant later recomputes instalments with that variant's own price and
            // currency.
            this.setupInstalment(instalmentLayout, price, product.getCurrencyCode(), instalmentTitle,
                    instalmentImage);

            // hasLowStock is set when any non-null quantity lies between 1 and the low-stock limit
            // inclusive, hasSku when any variant has a non-empty SKU. Example with limit 5:
            // quantities 0, 8 and 3 set hasLowStock because of the 3, while 0 and 8 alone would
            // not; a limit below 1 never sets it.
            VariantFlags flags = new VariantFlags();
            int lowStockLimit = AppSessionHolder.getAppSettings(Realm.b0()).getLowStockLimit();
            for (ProductOption variant : product.getVariants()) {
                if (variant.getQuantityAvailable() != null) {
                    int quantity = variant.getQuantityAvailable().intValue();
                    if (1 <= quantity && quantity <= lowStockLimit) {
                        flags.hasLowStock = true;
                    }
                }
                if (!TextUtils.isEmpty(variant.getSku())) {
                    flags.hasSku = true;
                }
            }
            this.variantFlags = flags;

            // Vendor text comes from the first variant until one is selected, so this step expects
            // the product to have at least one variant.
            this.setVendorText(AppUtil.getVendorText(
                    (ProductOption) product.getVariants().get(0), false,
                    variantFlags.hasSku));

            // Products with a single variant skip the initial stock label here.
            if (product.getVariants().size() > 1) {
                this.updateStockStatus();
            }

            if (!TextUtils.isEmpty(product.getTitle())) {
                productNameText.setText(product.getTitle());
            }

            // With a compare-at price, that price is shown struck through and the current price
            // turns dark pink; without one, the struck price is hidden and the current price is
            // left-aligned in the neutral color. The current price row itself hides when its
            // formatted text is empty.
            if (!TextUtils.isEmpty(product.getFormattedCompareAtPrice())) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(product.getFormattedCompareAtPrice());
                priceText.setPaintFlags(priceText.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                salePriceText.setTextColor(getResources().getColor(R.color.base_dark_pink));
            } else {
                priceText.setVisibility(View.GONE);
                salePriceText.setGravity(Gravity.START);
                salePriceText.setTextColor(getResources().getColor(R.color.color_69));
            }

            if (!TextUtils.isEmpty(product.getFormattedPrice())) {
                salePriceText.setVisibility(View.VISIBLE);
                salePriceText.setText(product.getFormattedPrice());
            } else {
                salePriceText.setVisibility(View.GONE);
            }

            favoriteView.setFavorite(product.isFavorite());

            // The variant list is inflated fresh and replaces anything already inside
            // variantLayout; its adapter gets the price texts, image pager, animation image and
            // add-to-cart button along with the product.
            View variantView = LayoutInflater.from(this).inflate(R.layout.layout_variant, null, false);
            variantLayout.removeAllViews();
            variantLayout.addView(variantView);
            variantRecycler = (RecyclerView) variantView.findViewById(R.id.variants);
            variantRecycler.setFocusable(false);
            VariantAdapter adapter = variantAdapter = new VariantAdapter(product, this,
                    salePriceText, priceText, imagePager, animationImage, addToCartButton);
            variantRecycler.setAdapter(adapter);
            variantRecycler.setLayoutManager(new LinearLayoutManager(this));
            variantRecycler.setNestedScrollingEnabled(true);

            plusButton.setOnClickListener(new PlusClickListener(this));

            minusButton.setOnClickListener(new MinusClickListener(this));

            // The variant section and size chart row are hidden for a single variant whose first
            // option value is empty, or when AppUtil.shouldHideVariants returns true; otherwise
            // the variant list shows and a size chart may be added.
            if ((product.getVariants().size() == 1 && ((ProductOption) product.getVariants().get(0)).getSelectedOptions() != null &&
                    ((ProductOption) product.getVariants().get(0)).getSelectedOptions().size() > 0 &&
                    TextUtils.isEmpty(((OptionValue) ((ProductOption) product.getVariants().get(
                            0)).getSelectedOptions().get(0)).getValue()))
            || AppUtil.shouldHideVariants(product)) {
                variantLayout.setVisibility(View.GONE);
                findViewById(R.id.sizeChartLy).setVisibility(View.GONE);
            } else {
                variantLayout.setVisibility(View.VISIBLE);

                ViewGroup sizeChartLy = (ViewGroup) findViewById(R.id.sizeChartLy);

                // A size chart is considered only while the "sizechart" integration is active;
                // otherwise the row is hidden.
                if (AppConfig.isIntegrationActive("sizechart")) {
                    SizeChart sizeChart = null;
                    boolean singleEmptyVariant = product != null && product.getVariants() != null
                            && product.getVariants().size() == 1
                            && ((ProductOption) product.getVariants().get(0)).getSelectedOptions() != null
                            && ((ProductOption) product.getVariants().get(0)).getSelectedOptions().size() > 0
                            && TextUtils.isEmpty(((OptionValue) ((ProductOption) product.getVariants().get(0))
                            .getSelectedOptions().get(0)).getValue());
                    if (!singleEmptyVariant) {
                        // The configured charts are parsed with Gson into a SizeChart list, with a
                        // Joda DateTime converter registered for date fields; empty JSON, a parse
                        // exception or an empty list leaves sizeChart null, which hides the row.
                        String sizeChartsJson = AppConfig.getIntegrationJson("sizechart", "sizeCharts");
                        new ArrayList<SizeChart>();
                        if (!TextUtils.isEmpty(sizeChartsJson)) {
                            ArrayList<SizeChart> sizeCharts;
                            try {
                                Type listType = new SizeChartTypeToken().getType();
                                GsonBuilder gsonBuilder = new GsonBuilder();
                                gsonBuilder.registerTypeAdapter(DateTimeTypes.DATE_TIME, new DateTimeConverter());
                                sizeCharts = gsonBuilder.create().fromJson(sizeChartsJson, listType);
                            } catch (Exception e) {
                                sizeCharts = null;
                            }
                            if (sizeCharts != null && sizeCharts.size() != 0) {
                                // With the "kiwi" provider the first configured chart is taken
                                // without checking any rules, and its URL is rebuilt further down.
                                if (AppConfig.isSizeChartProvider("kiwi")) {
                                    sizeChart = sizeCharts.get(0);
                                } else {
                                    // The first chart whose rules match the product's tags, type or vendor is used
                                    for (SizeChart candidate : sizeCharts) {
                                        // Each rule adds one boolean: a case-insensitive match
                                        // against a product tag, the product type or the vendor,
                                        // inverted when the operator is "not_equal"; rules on
                                        // other fields add nothing. Match type "ALL" needs no
                                        // false result, any other type at least one true. Example:
                                        // tag "summer" plus vendor not_equal "Outlet" under "ALL",
                                        // on a product tagged "Summer" from another vendor, gives
                                        // [true, true] and matches. A chart without rules always
                                        // matches.
                                        boolean matches;
                                        ArrayList<Boolean> results = new ArrayList<>();
                                        if (candidate == null) {
                                            matches = false;
                                        } else if (candidate.getRules() != null && candidate.getRules().size() > 0) {
                                            for (SizeChartRule rule : candidate.getRules()) {
                                                if ("product_tag".equals(rule.getField())) {
                                                    boolean hasTag = false;
                                                    for (String tag : product.getTags()) {
                                                        if (rule.getValue().equalsIgnoreCase(tag)) {
                                                            hasTag = true;
                                                            break;
                                                        }
                                                    }
                                                    results.add("not_equal".equals(rule.getOperator()) ? !hasTag : hasTag);
                                                } else if ("product_type".equals(rule.getField())) {
                                                    boolean sameType = rule.getValue().equalsIgnoreCase(product.getProductType());
                                                    results.add("not_equal".equals(rule.getOperator()) ? !sameType : sameType);
                                                } else if ("vendor".equals(rule.getField())) {
                                                    boolean sameVendor = rule.getValue().equalsIgnoreCase(product.getVendor());
                                                    results.add("not_equal".equals(rule.getOperator()) ? !sameVendor : sameVendor);
                                                }
                                            }
                                            matches = "ALL".equals(candidate.getMatchType()) ? !results.contains(Boolean.FALSE)
                                                    : results.contains(Boolean.TRUE);
                                        } else {
                                            matches = true;
                                        }
                                        if (matches) {
                                            sizeChart = candidate;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Without a chart the row is hidden and any click listener left on it is
                    // removed.
                    if (sizeChart == null) {
                        sizeChartLy.setVisibility(View.GONE);
                        sizeChartLy.setOnClickListener(null);
                    } else {
                        // The chart URL combines a base from the "kiwi.url" system property, with
                        // a built-in default, and query values for the shop domain, the product's
                        // collections and tags joined by joinValues, the numeric product id,
                        // vendor, type and a fixed source.
                        if (AppConfig.isSizeChartProvider("kiwi")) {
                            String shopDomain = AppSessionHolder.getShopConfig(Realm.b0()).getDomain();
                            Uri.Builder builder = Uri.parse(System.getProperty("kiwi.url", "https://app.kiwisizing.com")).buildUpon()
                                    .appendPath("size").appendQueryParameter("shop", shopDomain);
                            builder = builder.appendQueryParameter("collections", joinValues(product.getCollections()));
                            builder = builder.appendQueryParameter("tags", joinValues(product.getTags()));
                            byte[] decodedId = Base64.decode(product.getId(), Base64.DEFAULT);

                            long id = 0L;
                            try {
                                id = Long.parseLong(
                                        new String(decodedId, "UTF-8")
                                                .replace("gid://shopify/Product/", ""));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            String url = builder.appendQueryParameter("product", String.valueOf(id))
                                    .appendQueryParameter("vendor", product.getVendor())
                                    .appendQueryParameter("type", product.getProductType())
                                    .appendQueryParameter("source", "storeapp").build().toString();
                            sizeChart.setUrl(url);
                            ProductTabCallback kiwiCallback = new ProductTabCallback(this, sizeChartLy,
                                    sizeChart);
                            // By Volley's StringRequest constructor, CallbackAdapter receives the
                            // response and TagCallback the error; both wrap the same
                            // ProductTabCallback that holds the row and chart. The timeout is
                            // 30000 ms with Volley's default retry count and backoff multiplier.
                            Request<String> request = new StringRequest(Request.Method.GET,
                                    sizeChart.getUrl(),
                                    new CallbackAdapter(kiwiCallback),
                                    new TagCallback(kiwiCallback)
                            );
                            request.setRetryPolicy(new DefaultRetryPolicy(30000,
                                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // The queue is created on first use and then reused for this
                            // activity's later requests.
                            if (requestQueue == null) {
                                requestQueue = Volley.newRequestQueue(getActivityContext());
                            }
                            RequestQueue queue = requestQueue;
                            if (queue != null) {
                                queue.add(request);
                            }
                        } else {
                            // Any other provider shows the matched chart straight away.
                            showSizeChart(sizeChartLy, sizeChart);
                        }
                    }
                } else {
                    sizeChartLy.setVisibility(View.GONE);
                }
            }

            addToCartAnimation.setAnimation("addtocart.json");
            addToCartAnimation.addAnimatorListener(
                    new LoadingAnimationListener(addToCartButton, addToCartAnimation));

            this.addToCartButton.setOnClickListener(new ProductClickListener(this, 1));

            // The setting is a Boolean that may be null, and null counts as off. The badge needs
            // an available product whose tags include exactly "finalsale", compared
            // case-sensitively; the loop does not stop at a hit, so a repeated tag only repeats
            // the same settings.
            Boolean finalsaleEnabled = AppSessionHolder.getAppSettings(Realm.b0()).isFinalSaleEnabled();

            if (product.isAvailableForSale() && finalsaleEnabled != null && finalsaleEnabled &&
                    product.getTags() != null && product.getTags().size() > 0) {
                for (String tag : product.getTags()) {
                    if ("finalsale".equals(tag)) {
                        stockText.setVisibility(View.VISIBLE);
                        stockText.setBackgroundColor(AppUtil.getThemeColor());
                        stockText.setTextColor(AppUtil.getButtonTextColor());
                        ResourceText.show(BelritoApplication.instance.getResources(), R.string.product_badge_final_sale, stockText);
                    }
                }
            }
        }
        // ViewTreeObserver calls this listener on every global layout change while it stays
        // registered, not only on the first.
        summaryLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutListener(this));

        TextView reviewNumber = (TextView) findViewById(R.id.comment_number);
        LinearLayout reviewLy = (LinearLayout) findViewById(R.id.ratingBarLinearLayoutRB);
        MaterialRatingBar ratingBar = (MaterialRatingBar) findViewById(R.id.rating);

        // The review row starts hidden with a zero count and rating; the 0.1 step lets averages
        // show partial stars, and indicator mode keeps users from changing the bar. These views
        // are handed to ReviewSummaryCallback below.
        reviewLy.setVisibility(View.GONE);

        ratingBar.setIsIndicator(true);
        ratingBar.setActivated(false);
        ratingBar.setStepSize(0.1f);
        reviewNumber.setText("(0)");
        ratingBar.setRating(0);

        // The numeric id here comes from productId, the intent extra, decoded the same way as the
        // size chart id. A fresh random request id is put into the default headers of the
        // application-wide ApiClient, where it stays for later calls on that client until
        // replaced. Any exception while sending is swallowed, leaving the review row hidden.
        if (AppConfig.isIntegrationActive("review")) {
            byte[] decodedId = Base64.decode((this.productId), Base64.DEFAULT);

            long id = 0L;
            try {
                id = Long.parseLong(
                        new String(decodedId, "UTF-8")
                                .replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String productIdStr = String.valueOf(id);
            ReviewSummaryCallback callback = new ReviewSummaryCallback(this, reviewLy,
                    reviewNumber, ratingBar);
            try {
                BelritoApplication application = BelritoApplication.instance;
                ApiClient apiClient = application.apiClient;
                IntegrationEndpointsApi api = new IntegrationEndpointsApi(apiClient);
                apiClient.l(application.accessToken);
                String requestId = UUID.randomUUID().toString();
                api.apiClient.defaultHeaderMap.put("x-shopney-request-id", requestId);
                api.c(productIdStr, new ProductReviewSummaryCallback(productIdStr, requestId, callback));
            } catch (Exception ignored) { }
        }

        customizeLayout = (LinearLayout) findViewById(R.id.customizeLy);
        customizeText = (BelritoTextView) findViewById(R.id.customizeTv);
        customizeIcon = (ImageView) findViewById(R.id.customizeIv);

        customizeText.applyTypeface(this, AppUtil.getTypeface(this, FontType.MEDIUM.toString()));
        customizeText.setSpacing(0.075f);

        customizeText.setTextColor(AppUtil.getThemeColor());
        customizeIcon.setColorFilter(AppUtil.getThemeColor(), PorterDuff.Mode.SRC_IN);

        // Customization needs AppConfig.isZakekeActive(), the "zakeke-product-tag" tag without
        // "zakeke-design-tag", and an available product; product is non-null here because a
        // missing one returned earlier. The customize row then opens with the numeric product id,
        // and an integration setting "hideAddToCart" equal to the string "true" hides add-to-cart.
        // Otherwise the customize row is hidden and add-to-cart shown.
        if (AppConfig.isZakekeActive() &&
                product.getTagNames().contains("zakeke-product-tag")
                && !product.getTagNames().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            if ("true".equals(AppConfig.getIntegrationSetting("zakeke", "hideAddToCart"))) {
                addToCartRoot.setVisibility(View.GONE);
            }
            byte[] decodedId = Base64.decode((product.getId()), Base64.DEFAULT);

            long id = 0L;
            try {
                id = Long.parseLong(
                        new String(decodedId, "UTF-8")
                                .replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String productIdStr = String.valueOf(id);

            customizeLayout.setOnClickListener(new ZakekeClickListener(this, productIdStr));
        } else {
            customizeLayout.setVisibility(View.GONE);
            addToCartRoot.setVisibility(View.VISIBLE);
        }

        // Move the product to the end of the recently viewed list
        BelritoApplication application = BelritoApplication.instance;
        // Removing before adding keeps one entry per product, by Product equality, and puts this
        // one last as the most recent. A null list records nothing; if the list operations throw,
        // the list is replaced by a new one holding only this product.
        Product viewedProduct = product;
        if (viewedProduct != null) {
            try {
                ArrayList<Product> recentlyViewed = application.recentlyViewedProducts;
                if (recentlyViewed != null) {
                    if (recentlyViewed.contains(viewedProduct)) {
                        application.recentlyViewedProducts.remove(viewedProduct);
                    }
                    application.recentlyViewedProducts.add(viewedProduct);
                }
            } catch (Exception e) {
                (application.recentlyViewedProducts = new ArrayList<>()).add(viewedProduct);
            }
        }

        // Taken from the "animation" intent extra, false when absent, and used at the end of
        // onCreate.
        Boolean animating = this.getIntent().getBooleanExtra("animation", false);

        // Recommendations are requested by product id through the graph client and reach a
        // UiResultCallback holding this activity; with the setting off, the whole recommended
        // section is hidden.
        if (AppSessionHolder.getAppSettings(Realm.b0()).isRecommendedEnabled()) {
            u9.e_2 gid = new u9.e_2(product.getId());
            UiResultCallback callback = new UiResultCallback(
                    Theme1ProductDetailActivity.this);
            b_2.x7_2 query = b_2.b(new RecommendationsQueryBuilder(gid, 1));
            r9.k_2 promise = BelritoApplication.instance.getGraphClient().c(query);
            RecommendationsCallback recommendationsCallback = new RecommendationsCallback(query, callback);
            ((s9.f_2) promise).d(recommendationsCallback);

        } else {
            findViewById(R.id.recommendedLy).setVisibility(View.GONE);
        }


        // The row lists a copy of the application's list without the current product, capped at
        // the first 20 entries; since this screen appends viewed products at the end, the earliest
        // ones are kept. Example: 25 other products show the first 20 in list order. When only the
        // current product is listed, the section stays visible with its title hidden and an empty
        // adapter.
        if (AppSessionHolder.getAppSettings(Realm.b0()).isRecentlyViewedEnabled()) {
            if (BelritoApplication.instance.getRecentlyViewedProducts().size() > 0) {
                RecyclerView view = findViewById(R.id.recentlyViewedRecycler);
                view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                BelritoTextView recentlyViewedTitle = findViewById(R.id.recentlyViewedRecyclerTitle);
                recentlyViewedTitle.applyTypeface(this,
                        AppUtil.getTypeface(this, FontType.MEDIUM.toString()));
                findViewById(R.id.recentlyViewedLy).setVisibility(View.VISIBLE);
                findViewById(R.id.recentlyViewedRecycler).setVisibility(View.VISIBLE);
                ArrayList<Product> products = new ArrayList<>(BelritoApplication.instance.getRecentlyViewedProducts());
                products.remove(product);
                if (products.size() > 0) {
                    recentlyViewedTitle.setVisibility(View.VISIBLE);
                } else {
                    recentlyViewedTitle.setVisibility(View.GONE);
                }
                if (products.size() > 20) {
                    products = new ArrayList<>(products.subList(0, 20));
                }
                view.setAdapter(new RecommendedProductsAdapter(this, products));
            } else {
                findViewById(R.id.recentlyViewedLy).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.recentlyViewedLy).setVisibility(View.GONE);
        }
        // With the animation flag, the product image is loaded into the overlay image without disk
        // caching, the image pager is dimmed to 10% opacity, and a runnable is posted after 800
        // ms; without the flag the overlay image is hidden.
        if (animating) {
            ImageRequest requestBuilder =
                    ImageRequestBuilder.with(this)
                            .load(product.getImageUrl());
            requestBuilder.diskCacheStrategy = DiskCacheStrategy.NONE;
            requestBuilder.apply(ImageOptions.defaultOptions);
            requestBuilder.into(animationImage);
            imagePager.setAlpha(0.1f);

            getHandler().postDelayed(new androidx.constraintlayout.helper.widget.a_2(this), 800);
        } else {
            animationImage.setVisibility(View.GONE);
        }
    }


    /**
     * The WebView is destroyed before the base teardown and its field nulled, so any later
     * lifecycle call skips it; the favorite view reference is dropped as well.
     */
    @Override
    public void onDestroy() {
        if (descriptionWebView != null) {
            descriptionWebView.destroy();
            descriptionWebView = null;
        }
        if (favoriteView != null) {
            favoriteView = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread by its EventBus mode: adds one unit of the first variant to the
     * basket and posts BasketUpdatedEvent for other subscribers. Does nothing when no product was
     * loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductEvent event) {
        if (product != null) {
           BelritoApplication.instance.addToBasket(
                    ((ProductOption) product.getVariants().get(0)).getId(), 1);
            EventBus.getDefault().post(new BasketUpdatedEvent());
        }
    }

    /**
     * The WebView pauses before the base pause, while onResume resumes it after the base resume.
     */
    @Override
    public void onPause() {
        if (descriptionWebView != null) {
            descriptionWebView.onPause();
        }
        super.onPause();
    }

    /**
     * On every resume with a product, not only the first, it logs the screen as PRODUCT_DETAIL
     * plus "/" and the title, stores the title in the analytics session data, sends an app event
     * with the numeric product id, currency and price, and, while tracking is active, a "Product
     * Viewed" event with product and customer properties.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (descriptionWebView != null) {
            descriptionWebView.onResume();
        }
        AnalyticsTracker.getInstance();
        Product viewedProduct = product;
        if (viewedProduct != null) {
            AnalyticsManager.getInstance().logScreen(this,
                    AnalyticsManager.Screen.PRODUCT_DETAIL.toString() + "/" + viewedProduct.getTitle());
            AnalyticsManager sessionManager = AnalyticsManager.getInstance();
            String title = viewedProduct.getTitle();
            SessionData sessionData = sessionManager.sessionData;
            sessionData.setProductName(title);
            sessionManager.updateSessionData(sessionData);

            AnalyticsManager facebookManager = AnalyticsManager.getInstance();
            // Same base64 id decoding as in onCreate; the number left after the prefix is removed
            // becomes the content id.
            byte[] decodedId = Base64.decode(viewedProduct.getId(), Base64.DEFAULT);

            long id = 0L;
            try {
                id = Long.parseLong(
                        new String(decodedId, "UTF-8")
                                .replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String contentId = String.valueOf(id);
            String currency = viewedProduct.getCurrencyCode();
            Double priceValue = viewedProduct.getPriceValue();
            if (facebookManager.facebookEnabled) {
                Bundle bundle = com.facebook.share.internal.o_2.a("fb_content_id", contentId, "fb_currency", currency);
                // A missing price is logged as 0.0.
                double value = priceValue == null ? 0.0 : priceValue;
                facebookManager.facebookLogger.logger.logEvent("fb_mobile_content_view", value, bundle);
            }
            if (AppConfig.isTrackingActive()) {
                JSONObject event;
                try {
                    event = TrackingClient.createEvent("Product Viewed");
                    event.put("properties", TrackingClient.toJson(new ProductProperties(viewedProduct)));
                    event.put("customer_properties", TrackingClient.toJson(new CustomerProperties()));
                } catch (Exception e) {
                    event = null;
                }
                TrackingClient.send(TrackingClient.encode(event));
            }
        }
    }

    /**
     * Runs on the posting thread, EventBus's default mode. Clears the selection, restores the
     * vendor text from the first variant and reruns updateStockStatus, which then shows the
     * in-stock label. The customize row is shown again under the same conditions as in onCreate
     * and is never hidden here.
     */
    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectedEvent event) {
        selectedVariant = null;
        this.setVendorText(AppUtil.getVendorText(
                (ProductOption) product.getVariants().get(0), false, variantFlags.hasSku));
        this.updateStockStatus();

        if (AppConfig.isZakekeActive() &&
                product.getTagNames().contains("zakeke-product-tag") && !product.getTagNames().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also runs in EventBus's default posting mode. Stores the chosen variant and refreshes vendor
     * text, stock label and instalments from its price and currency. An unavailable variant hides
     * the customize row; an available one shows it only when the customization conditions of
     * onCreate hold, and otherwise its visibility is left unchanged.
     */
    @Subscribe
    public void onVariantSelectEvent(VariantSelectedEvent event) {
        selectedVariant = event.variant;
        this.setVendorText(AppUtil.getVendorText(selectedVariant,
                false, variantFlags.hasSku));
        this.updateStockStatus();
        this.setupInstalment(
                instalmentLayout, selectedVariant.getPrice(),
                selectedVariant.getCurrencyCode(), instalmentTitle,
                instalmentImage);
        if (!selectedVariant.isAvailableForSale()) {
            customizeLayout.setVisibility(View.GONE);
        } else if (AppConfig.isZakekeActive() &&
                product.getTagNames().contains("zakeke-product-tag") && !product.getTagNames().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }

        if (selectedVariant.getImage() != null) {
            Integer cartQuantity = (Integer) BelritoApplication.instance.getBasketQuantities().get(
                    selectedVariant.getId());
        }
    }
}

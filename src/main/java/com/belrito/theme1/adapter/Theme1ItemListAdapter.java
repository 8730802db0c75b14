/*
 * Binds a list of products into RecyclerView cards and opens a product's detail screen when a card
 * is tapped. The constructor reads the sold-out and vendor settings once. onCreateViewHolder
 * inflates a card and sizes its image from the theme name and the layout style. ItemListHolder's
 * constructor finds, styles and wires the card's views. onBindViewHolder fills each card and
 * stores its product on the holder for onClick to use. BaseListFragment.layoutStyle is a static
 * value, loaded from the session store on first use and shared by both creation paths.
 */
package com.belrito.theme1.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ui.FontStyler;
import com.google.android.exoplayer2.ui.ResourceText;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.BaseListAdapter;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.UserSession;
import com.belrito.base.view.BelritoTextView;

import app.belrito.dispatch.CallbackDispatcher;

import app.shopify.StartupManager;
import app.shopify.MainThreadPoster;

import app.misc.AppSessionHolder;

import com.belrito.R;

import io.realm.n0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import imageoptions.ImageOptions;

import imageloading.ImageRequest;
import imageloading.ImageRequestBuilder;





import listener.ItemClickListener;

import app.model.FontType;
import app.model.Product;

/**
 * Cards are made by onCreateViewHolder and filled by onBindViewHolder, which casts every holder to
 * ItemListHolder.
 */
public class Theme1ItemListAdapter extends BaseListAdapter {

    public Context context;
    /**
     * Boxed and therefore nullable; the sold-out badge needs it to be non-null and true.
     */
    public Boolean showSoldOut;

    public boolean showVendor;

    public String listName;

    /**
     * May be null, in which case getItemCount reports zero and no card is bound.
     */
    public ArrayList<Product> items;

    public Theme1ItemListAdapter(Context context, ArrayList<Product> items, String listName) {

        // Both settings are read only here, so a settings change reaches only adapters built after
        // it.
        showSoldOut = AppSessionHolder.getAppSettings(n0_2.b0())
                .isShowSoldOut();

        showVendor = AppSessionHolder.getAppSettings(n0_2.b0())
                .isShowVendor();

        this.context = context;
        this.items = items;
        this.listName = listName;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Theme1ItemListAdapter.ItemListHolder gridHolder = (Theme1ItemListAdapter.ItemListHolder) holder;
        // Holders are recycled, so the badge is hidden first; a card with no matching case keeps
        // it hidden instead of showing an earlier product's badge.
        gridHolder.stockView.setVisibility(View.INVISIBLE);

        gridHolder.titleView.setText(items.get(position).getTitle());

        if (!TextUtils.isEmpty(items.get(position).getVendor())) {
            gridHolder.vendorView.setText(items.get(position).getVendor());
        } else {
            gridHolder.vendorView.setText("");
        }

        // onClick reads this field, so a recycled holder opens the product it was last bound to.
        gridHolder.product = items.get(position);

        if (gridHolder.product.getImageUrl() != null) {
            ImageRequest request = ImageRequestBuilder
                    .with(context)
                    .load(gridHolder.product.getImageUrl());
            request.apply(ImageOptions.defaultOptions);
            // The chained assignment sets the request's placeholder and copies the same drawable
            // id into the local, which then also serves as the error image.
            int placeholder = request.placeholderId = R.drawable.no_product_icon;
            request.diskCacheStrategy = DiskCacheStrategy.SOURCE;
            request.errorId = placeholder;
            request.into(gridHolder.imageView);
        } else {
            ImageRequestBuilder
                    .with(context)
                    .loadResource(R.drawable.no_product_icon)
                    .into(gridHolder.imageView);
        }

        gridHolder.priceView.setText(AppUtil.formatPrice(gridHolder.product.getPrice(), gridHolder.product.getCompareAtPrice(), null, null, true, false));

        // The price line is shown when at least one of price or compare-at price has text, and
        // collapsed when both are empty.
        if (TextUtils.isEmpty(gridHolder.product.getPrice()) && TextUtils.isEmpty(gridHolder.product.getCompareAtPrice())) {
            gridHolder.priceView.setVisibility(View.GONE);
        } else {
            gridHolder.priceView.setVisibility(View.VISIBLE);
        }

        // Sold out takes precedence: an unavailable product shows only the sold-out badge, even if
        // it is tagged for final sale.
        if (!gridHolder.product.isAvailable()
                && showSoldOut != null
                && showSoldOut) {
            gridHolder.stockView.setVisibility(View.VISIBLE);
            gridHolder.stockView.setBackgroundColor(context.getResources().getColor(R.color.color_39));
            gridHolder.stockView.setTextColor(Color.WHITE);
            int nameKey = R.string.product_list_text_sold_out;
            ResourceText.show(BelritoApplication.instance.getResources(), nameKey, gridHolder.stockView);
        } else if (gridHolder.product.getTags() != null && gridHolder.product.getTags().size() > 0) {
            // Only the exact tag "finalsale" shows the theme-coloured badge; tags that do not
            // match leave the badge hidden by the reset above.
            for (String tag : gridHolder.product.getTags()) {
                if ("finalsale".equals(tag)) {
                    gridHolder.stockView.setVisibility(View.VISIBLE);
                    gridHolder.stockView.setBackgroundColor(AppUtil.getThemeColor());
                    gridHolder.stockView.setTextColor(AppUtil.getThemeTextColor());
                    int nameKey = R.string.product_badge_final_sale;
                    ResourceText.show(BelritoApplication.instance.getResources(), nameKey, gridHolder.stockView);
                }
            }
        } else {
            gridHolder.stockView.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        int layout = R.layout.item_product_theme1;

        View view = LayoutInflater.from(context).inflate(layout, parent, false);

        View v = view.findViewById(R.id.item_img);
        String layoutStyle = BaseListFragment.layoutStyle;

        ViewGroup.LayoutParams params = v.getLayoutParams();
        String theme = BelritoApplication.instance.getThemeName();
        int imgWidth = 0;
        int imgHeight = 0;

        // The layout style is read lazily; it must be non-null before the equals call below.
        if (BaseListFragment.layoutStyle == null) {
            BaseListFragment.layoutStyle = AppSessionHolder.readLayoutStyle();
        }
        boolean isSquare = BaseListFragment.layoutStyle.equals("SQUARE");

        switch (theme) {
            case "theme6":
                imgWidth = AppUtil.getScreenWidth(BelritoApplication.instance);
                // Integer division happens first, so a 1080 px screen gives 1080 / 16 = 67, then
                // 67 * 9 = 603 px high.
                imgHeight = imgWidth / 16 * 9;
                break;
            case "theme7":
                int h = 0;
                int w = 0;
                // Fixed height of 125 dp; at density 3 that is 375 px, giving a width of 375 / 3 *
                // 2 = 250 px unless square.
                h = AppUtil.dpToPx(BelritoApplication.instance, 125);
                if (isSquare) {
                    w = h;
                } else {
                    w = h / 3 * 2;
                }
                // Both sides grow by 8dp only when this view's id differs from R.id.item_img.
                if (v.getId() != R.id.item_img) {
                    w += AppUtil.dpToPx(v.getContext(), 8);
                    h += AppUtil.dpToPx(v.getContext(), 8);
                }

                // Only this theme sets the image width; the others change height alone.
                params.width = w;
                imgWidth = w;
                imgHeight = h;
                break;
            case "theme4":
                // Two columns after four 4 dp gaps: at 1080 px and density 3, (1080 - 48) / 2 =
                // 516 wide and 516 / 5 * 6 = 618 high.
                imgWidth = (AppUtil.getScreenWidth(BelritoApplication.instance) - AppUtil.dpToPx(BelritoApplication.instance, 4) * 4) / 2;
                imgHeight = imgWidth / 5 * 6;
                break;
            case "theme5":
            case "theme3":
                // Two columns after three 10 dp gaps: at 1080 px and density 3, (1080 - 90) / 2 =
                // 495 wide and 247 * 3 = 741 high.
                imgWidth = (AppUtil.getScreenWidth(BelritoApplication.instance) - AppUtil.dpToPx(BelritoApplication.instance, 10) * 3) / 2;
                imgHeight = (imgWidth / 2) * 3;
                break;
            case "theme8":
                imgWidth = (AppUtil.getScreenWidth(BelritoApplication.instance) - AppUtil.dpToPx(BelritoApplication.instance, 10) * 3) / 2;
                imgHeight = (imgWidth / 2) * 3;
                break;
            default:
                // Half the screen width at a 2:3 ratio, so 1080 px gives 540 wide and 270 * 3 =
                // 810 high.
                imgWidth = AppUtil.getScreenWidth(BelritoApplication.instance) / 2;
                imgHeight = (imgWidth / 2) * 3;
                break;
        }

        // Square style overrides each theme's ratio with height equal to width; theme4 then takes
        // another 16 dp off, such as 516 - 48 = 468 at density 3.
        if (isSquare) {
            imgHeight = imgWidth;

            if (theme.equals("theme4")) {
                imgHeight = imgWidth - AppUtil.dpToPx(BelritoApplication.instance, 4) * 4;
            }
        }

        // Height is written into the layout params of the inflated view, before the card is first
        // measured.
        params.height = imgHeight;

        view.setBackground(context.getResources().getDrawable(R.drawable.item_product_bg));


        return new Theme1ItemListAdapter.ItemListHolder(view);
    }

    /**
     * Holds one card's views and the product last bound to it, and acts as the card's click
     * listener.
     */
    public class ItemListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final Theme1ItemListAdapter parentAdapter = Theme1ItemListAdapter.this;

        public BelritoTextView titleView, priceView, stockView, quickAddToCartTextView, vendorView;

        public View quickAddToCartContainer;
        public ImageView imageView;

        public Product product;

        public ItemListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemTitleTv);
            imageView = itemView.findViewById(R.id.item_img);
            quickAddToCartTextView = itemView.findViewById(R.id.quickAddToCartTv);
            quickAddToCartContainer = itemView.findViewById(R.id.quickAddToCartView);
            // When enabled, the text shows but its container is INVISIBLE, keeping its space; when
            // disabled, both collapse.
            if (AppSessionHolder.getAppSettings(n0_2.b0()).isQuickAddToCartEnabled()) {
                quickAddToCartTextView.setVisibility(View.VISIBLE);
                quickAddToCartContainer.setVisibility(View.INVISIBLE);
            } else {
                quickAddToCartTextView.setVisibility(View.GONE);
                quickAddToCartContainer.setVisibility(View.GONE);
            }

            quickAddToCartTextView.setTextColor(AppUtil.getThemeColor());

            // Tints the button's background and sets its stroke colour, using the theme colours.
            AppUtil.tintDrawable(context, quickAddToCartTextView.getBackground(), AppUtil.getThemeColor(), 1);
            AppUtil.setStrokeColor(quickAddToCartTextView, AppUtil.getThemeTextColor());
            FontStyler.apply(FontType.MEDIUM, context, quickAddToCartTextView, context);
            // Taps on the quick-add button go to ItemClickListener, separately from taps on the
            // whole card.
            quickAddToCartTextView.setOnClickListener(new ItemClickListener(this));

            ImageView iv = imageView;
            if (BaseListFragment.layoutStyle == null) {
                BaseListFragment.layoutStyle = AppSessionHolder.readLayoutStyle();
            }
            boolean isFill = BaseListFragment.layoutStyle.equals("FILL");
            boolean isSquare = BaseListFragment.layoutStyle.equals("SQUARE");

            // FILL and SQUARE crop the image to fill the sized view; any other style fits the
            // whole image inside it.
            if (isFill || isSquare) {
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

            itemView.findViewById(R.id.layout);
            LinearLayout buttomLy = itemView.findViewById(R.id.buttomLy);
            titleView = itemView.findViewById(R.id.itemTitleTv);
            priceView = itemView.findViewById(R.id.priceTv);
            stockView = itemView.findViewById(R.id.stockTv);
            vendorView = itemView.findViewById(R.id.vendorTv);

            // Vendor visibility is fixed per holder from the flag read in the adapter constructor.
            if (Theme1ItemListAdapter.this.showVendor) {
                vendorView.setVisibility(View.VISIBLE);
            } else {
                vendorView.setVisibility(View.GONE);
            }

            int pad = AppUtil.dpToPx(Theme1ItemListAdapter.this.context, 12);
            int pad_v = AppUtil.dpToPx(Theme1ItemListAdapter.this.context, 4);
            // Badge padding is 12 dp on each side and 4 dp above and below.
            stockView.setPadding(pad, pad_v, pad, pad_v);

            FontStyler.apply(FontType.MEDIUM, Theme1ItemListAdapter.this.context, titleView, Theme1ItemListAdapter.this.context);
            FontStyler.apply(FontType.DEFAULT, Theme1ItemListAdapter.this.context, priceView, Theme1ItemListAdapter.this.context);
            FontStyler.apply(FontType.DEFAULT, Theme1ItemListAdapter.this.context, vendorView, Theme1ItemListAdapter.this.context);
            FontStyler.apply(FontType.DEFAULT, Theme1ItemListAdapter.this.context, stockView, Theme1ItemListAdapter.this.context);

            priceView.setVisibility(View.VISIBLE);

            // Tapping anywhere else on the card runs onClick below.
            itemView.setOnClickListener(this);
        }

        /**
         * Sent as the "position" extra on every detail launch.
         */
        public static final int defaultPosition = 0;

        @Override
        public void onClick(View v) {
            // A product found in the local store opens the detail screen at once; otherwise it is
            // fetched first behind a loading dialog.
            if (null != AppSessionHolder.findProduct(n0_2.b0(), product.getId())) {
                // The click is logged against this adapter's list name before the screen opens.
                UserSession.getInstance().saveProductClick(
                        listName,
                        product.getTitle()
                );
                Intent intent =
                        new Intent(context, AppUtil.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getId());
                intent.putExtra("position", defaultPosition);
                // The card's image opens the detail screen (its opening animation).
                intent.putExtra("animation", true);
                context.startActivity(intent);
            } else {
                AlertDialog dialog = AppUtil.createLoadingDialog(context);
                dialog.show();

                // Product is not stored locally: fetch it as a "node" query by id.
                String productId = product.getId();
                // The dispatcher gets this holder and the open dialog, so the fetch result can be
                // handled with both.
                CallbackDispatcher dispatcher = new CallbackDispatcher(this, dialog);
                List<u9.c_2> directives = Collections.emptyList();
                StringBuilder queryString = new StringBuilder("query");
                // The directive list is empty, so nothing is appended between "query" and the
                // opening brace.
                for (u9.c_2 directive : directives) {
                    queryString.append(" @null");
                }
                queryString.append(" {");
                com.shopify.buy3.b_2.x7_2 query = new com.shopify.buy3.b_2.x7_2(queryString);
                query.b("node");
                queryString.append("(id:");
                // The product id is written as the node's id argument, and the closing parenthesis
                // follows.
                u9.g_2.a(queryString, productId);
                queryString.append(')');
                queryString.append('{');
                // The fields requested for the product come from StartupManager.buildProductQuery
                // and go inside the node's braces.
                new com.shopify.buy3.b_2.w5_2(queryString).e(StartupManager.buildProductQuery());
                // Closes the node's field block and then the whole query.
                queryString.append('}').append('}');
                r9.k_2 request = BelritoApplication.instance.getGraphClient().c(query);
                // The request's result reaches the dispatcher through MainThreadPoster, created
                // with the query and the dispatcher.
                MainThreadPoster queryCallback = new MainThreadPoster(query, dispatcher, 2);
                ((s9.f_2) request).d(queryCallback);
            }
        }
    }
}

/*
 * Binds each Product to a fixed-width card with its title, formatted price and image, the image
 * loaded through ImageRequestBuilder. The holder handles taps. A product found among the stored
 * products opens the product detail screen by its id. Any other product starts a load by id behind
 * a loading dialog, and a CallbackDispatcher is given the holder and the dialog to continue from
 * there.
 */
package com.belrito.base.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import app.belrito.dispatch.CallbackDispatcher;
import app.misc.AppSessionHolder;
import app.model.Product;
import app.shopify.StartupManager;
import imageloading.ImageRequestBuilder;
import io.realm.n0_2;
import app.misc.ViewUtils;

/**
 * A strip of products (recommended or recently viewed) on the product detail screen. A tap opens
 * the product; one that is not stored is loaded first, behind a loading dialog.
 */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.RecommendedProductHolder> {

    public final Context context;
    /**
     * Kept by reference; the holder reads it again on each tap, by adapter position.
     */
    public final List<Product> products;

    /** Set when a listed product is not stored, so that a tap has to load it. */
    public boolean hasMissingProducts;

    public RecommendedProductsAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public RecommendedProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayout(parent, R.layout.item_product_theme1, false);
        // Each card is forced to 150 dp, converted to pixels for the device, so every card in the
        // strip has the same width whatever the layout file sets.
        view.getLayoutParams().width = AppUtil.dpToPx(context, 150);
        return new RecommendedProductHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendedProductHolder holder, int position) {
        Product product = products.get(position);
        holder.titleView.setText(product.getTitle());
        holder.priceView.setText(product.getFormattedPrice());
        ImageRequestBuilder.with(context).load(product.getImageUrl()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class RecommendedProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Lets code that holds only the holder reach its adapter.
         */
        public final RecommendedProductsAdapter parentAdapter = RecommendedProductsAdapter.this;
        public final TextView titleView;
        public final TextView priceView;
        public final ImageView imageView;

        public RecommendedProductHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.itemTitleTv);
            priceView = view.findViewById(R.id.priceTv);
            imageView = view.findViewById(R.id.item_img);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at tap time, so a row that has moved still resolves to its current product.
            Product product = products.get(getAdapterPosition());
            // Only a product found in the stored set opens directly; the early return keeps the
            // loading path from also running.
            if (AppSessionHolder.findProduct(n0_2.b0(), product.getId()) != null) {
                Intent intent = new Intent(context, AppUtil.getActivityClass("productDetail", true));
                intent.putExtra("productId", product.getId());
                context.startActivity(intent);
                return;
            }
            AlertDialog dialog = AppUtil.createLoadingDialog(context);
            dialog.show();
            // The loader takes a list, so the single id is wrapped, and the dialog goes to the
            // CallbackDispatcher together with the holder.
            ArrayList<u9.e_2> ids = new ArrayList<>();
            ids.add(new u9.e_2(product.getId()));
            StartupManager.loadProductsByIds(new CallbackDispatcher(this, dialog), ids);
        }
    }
}

/*
 * Lists basket rows keyed by variant id. itemKeys is a snapshot of the quantities map's keys, and
 * each bind looks up the product through AppSessionHolder, the variant through
 * CommonBasketActivity and the count in quantities. The plus and minus buttons get a
 * BasketQuantityClickListener with mode 0 and 1. Tapping the number opens a picker from 0 to 10
 * that runs a BasketQuantityUpdater. A row whose variant appears in previousQuantities also shows
 * a stock notice with its current quantity.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.actions.BasketQuantityClickListener;
import app.actions.BasketQuantityUpdater;
import app.misc.AppSessionHolder;
import app.model.Product;
import app.model.ProductOption;
import app.misc.ViewUtils;

/**
 * The basket's rows: each variant with its product's title, price and quantity, which +/- change
 * (never below 1) or a picked number sets (0 takes the row out).
 */
public class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.BasketHolder> {

    public final Context context;
    /** The basket's progress overlay; quantity taps wait while it shows. */
    public final RelativeLayout loadingLayout;
    /**
     * Maps variant id to count and is shared with the caller by reference; a key missing here
     * shows as 0.
     */
    public HashMap<String, Integer> quantities;
    /**
     * The row order, built once from the keys of quantities, so keys added or removed later show
     * only after this list is replaced.
     */
    public List<String> itemKeys;
    /** The quantities before the variants' stock lowered them. */
    public HashMap<String, Integer> previousQuantities;

    public CommonBasketAdapter(Context context, RelativeLayout loadingLayout, HashMap<String, Integer> quantities) {
        this.context = context;
        this.loadingLayout = loadingLayout;
        this.quantities = quantities;
        // The order follows the HashMap's iteration order, which is unspecified, so rows do not
        // keep insertion order.
        this.itemKeys = new ArrayList<>(quantities.keySet());
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(ViewUtils.inflateLayout(parent, R.layout.item_basket, false));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        String variantId = itemKeys.get(position);
        Product product = AppSessionHolder.findProductByVariant(variantId);
        ProductOption variant = CommonBasketActivity.findVariant(variantId);
        holder.titleText.setText(product != null ? product.getTitle() : "");
        holder.priceText.setText(variant != null && variant.getPrice() != null
                ? AppUtil.formatPrice(String.valueOf(variant.getPrice()), variant.getCurrencyCode()) : "");
        Integer quantity = quantities.get(variantId);
        holder.quantityText.setText(String.valueOf(quantity == null ? 0 : quantity));
        // The notice needs both an earlier recorded quantity and a current one; a variant missing
        // from quantities gets no notice.
        boolean lowered = previousQuantities != null && previousQuantities.containsKey(variantId) && quantity != null;
        holder.stockText.setVisibility(lowered ? View.VISIBLE : View.GONE);
        if (lowered) {
            // The resource text holds the placeholder "£#$", which is replaced by the current
            // count, so a quantity of 3 puts 3 in that spot.
            holder.stockText.setText(context.getString(R.string.product_detail_left_stock).replace("£#$", String.valueOf(quantity)));
        }
        // Listeners are created again on each bind with this position; mode 0 marks the plus
        // button and 1 the minus button for the shared listener class.
        holder.plusButton.setOnClickListener(new BasketQuantityClickListener(this, position, holder, 0));
        holder.minusButton.setOnClickListener(new BasketQuantityClickListener(this, position, holder, 1));
        holder.quantityText.setOnClickListener(view -> pickQuantity(position));
    }

    @Override
    public int getItemCount() {
        return itemKeys.size();
    }

    /** A list of quantities to set the row's to; 0 takes the row out of the basket. */
    private void pickQuantity(int position) {
        // Eleven entries, "0" to "10", so the index the dialog passes as which is exactly the
        // chosen quantity.
        String[] numbers = new String[11];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(i);
        }
        new AlertDialog.Builder(context).setTitle(R.string.quantity_title)
                .setItems(numbers, (dialog, which) -> new BasketQuantityUpdater(this, position, which).run())
                .show();
    }

    /** One basket row. */
    public static class BasketHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView priceText;
        public final TextView quantityText;
        public final TextView stockText;
        public final View plusButton;
        public final View minusButton;

        public BasketHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleText);
            priceText = itemView.findViewById(R.id.priceText);
            quantityText = itemView.findViewById(R.id.quantityText);
            stockText = itemView.findViewById(R.id.stockText);
            plusButton = itemView.findViewById(R.id.plusButton);
            minusButton = itemView.findViewById(R.id.minusButton);
        }
    }
}

/*
 * Binds order line items to rows. onCreateViewHolder inflates order_detail_item and caches its
 * four views in an OrderHolder, and onBindViewHolder fills them from the element of lines at the
 * given position, loading an image only when one is present.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import java.util.List;

import imageloading.ImageRequestBuilder;

/**
 * The order's line items, one row each: the variant's image, the title, the count and the line's
 * price.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {

    /**
     * The list is stored by reference and its size is the row count, so later changes to it show
     * only after a notify call on this adapter.
     */
    public final List<b_2.g6_2> lines;

    public OrderDetailAdapter(List<b_2.g6_2> lines) {
        this.lines = lines;
    }


    public static class OrderHolder extends RecyclerView.ViewHolder{
        public LinearLayout rootLayout;
        public ImageView imageView;
        public TextView nameView;
        public TextView countView;
        public TextView priceView;

        public OrderHolder(View view, Context context) {
            super(view);
            // The cast requires the root view of order_detail_item to be a LinearLayout, or
            // construction throws ClassCastException.
            rootLayout = (LinearLayout)view;
            imageView = rootLayout.findViewById(R.id.product_image);

            nameView = rootLayout.findViewById(R.id.product_title);
            countView =  rootLayout.findViewById(R.id.count);
            priceView = rootLayout.findViewById(R.id.product_price);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the root's layout params be read while
        // leaving the attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_item,parent, false);
        return new OrderDetailAdapter.OrderHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        b_2.OrderLineItem line = lines.get(position).l();
        Context context = holder.itemView.getContext();
        // Checking line.o() for null first keeps a line with no such value from throwing, and the
        // image is loaded only when the cast result is non-null.
        b_2.Image image = line.o() == null ? null : (b_2.Image) line.o().c("image");
        if (image != null) {
            ImageRequestBuilder.with(context).load(image.l()).into(orderHolder.imageView);
        }
        orderHolder.nameView.setText(line.n());
        // The localized label and the raw quantity are joined with ": ", so a label "Qty" and a
        // quantity of 3 give "Qty: 3".
        orderHolder.countView.setText(context.getString(R.string.quantity_title) + ": " + line.c("quantity"));
        b_2.MoneyV2 price = (b_2.MoneyV2) line.c("originalTotalPrice");
        // A missing price shows empty text instead of throwing; otherwise formatPrice gets
        // price.m() and the enum constant name of price.l().
        orderHolder.priceView.setText(price == null ? "" : AppUtil.formatPrice(price.m(), price.l().name()));
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }


}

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

/**
 * Adapter for order line rows; it reports no items, so RecyclerView never creates or binds a row
 * from it.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter {

    public OrderDetailAdapter() {
    }


    public static class OrderHolder extends RecyclerView.ViewHolder{
        public LinearLayout rootLayout;

        public OrderHolder(View view, Context context) {
            super(view);
            // The item layout's root must be a LinearLayout, or this cast throws
            // ClassCastException.
            rootLayout = (LinearLayout)view;
            ImageView imageView = rootLayout.findViewById(R.id.product_image);

            TextView nameView = rootLayout.findViewById(R.id.product_title);
            TextView countView =  rootLayout.findViewById(R.id.count);
            TextView priceView = rootLayout.findViewById(R.id.product_price);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent supplies the row's layout params; attachToRoot stays false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(null).inflate(R.layout.order_detail_item,parent, false);
        return new OrderDetailAdapter.OrderHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
    }

    @Override
    public int getItemCount() {
        // Always zero, so neither callback above is reached.
        return 0;
    }


}

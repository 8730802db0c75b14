/*
 * Declares a RecyclerView adapter whose rows inflate item_product_detail_document_info and are
 * held by InfoHolder.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;

public class ProductDetailInfoAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(null).inflate(R.layout.item_product_detail_document_info, parent, false);
        return new InfoHolder(view, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoHolder infoHolder = (InfoHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }

    public static class InfoHolder extends RecyclerView.ViewHolder {

        public InfoHolder(View view, Context context) {
            super(view);
            // The cast requires the root of item_product_detail_document_info to be a TextView, or
            // constructing the holder throws ClassCastException.
            TextView textView = (TextView) view;
        }
    }
}

package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

import com.belrito.R;

public class SortListAdapter extends RecyclerView.Adapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Parent supplies layout params, while attachToRoot stays false since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(null).inflate(R.layout.item_sort_list, parent,false);
        return new SortListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortListHolder sortListHolder = (SortListHolder) holder;
        throw null;
    }

    @Override
    public int getItemCount() {
        throw null;
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class SortListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public BelritoTextView titleView;
        public ImageView tickView;

        public SortListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sortTitleTv);
            tickView = itemView.findViewById(R.id.tickIv);
            // The whole row, not only the title or tick, receives taps and routes them to onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            throw null;
        }
    }
}

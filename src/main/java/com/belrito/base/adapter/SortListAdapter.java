/*
 * Pairs two parallel arrays by index, with the row count taken from keys, so titles must be at
 * least as long as keys. Binding reads the shared selectedKey to show or hide each tick. The
 * holder's click handler writes selectedKey, rebinds every row and then calls the listener.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

import com.belrito.R;

import model.SelectionListener;

/**
 * The sort sheet's rows: one per sort option, the chosen one ticked; a tap chooses the option and
 * tells the listener its key.
 */
public class SortListAdapter extends RecyclerView.Adapter {

    public final String[] keys;
    public final String[] titles;
    /**
     * Can be null or match no key, and then no row shows a tick, because equals is called on the
     * row's key and not on selectedKey.
     */
    public String selectedKey;
    public final SelectionListener listener;

    public SortListAdapter(String[] keys, String[] titles, String selectedKey, SelectionListener listener) {
        this.keys = keys;
        this.titles = titles;
        this.selectedKey = selectedKey;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_list, parent,false);
        return new SortListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SortListHolder sortListHolder = (SortListHolder) holder;
        sortListHolder.titleView.setText(titles[position]);
        // INVISIBLE, unlike GONE, still takes up layout space, so a row keeps its size whether or
        // not it is ticked.
        sortListHolder.tickView.setVisibility(keys[position].equals(selectedKey) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return keys.length;
    }


    /**
     * Non-static so that onClick can write the adapter's selectedKey and call its
     * notifyDataSetChanged.
     */
    public class SortListHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public BelritoTextView titleView;
        public ImageView tickView;

        public SortListHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.sortTitleTv);
            tickView = itemView.findViewById(R.id.tickIv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedKey = keys[getAdapterPosition()];
            // Every row is rebound so the old choice loses its tick. Choosing keys[2] while
            // keys[0] was selected clears row 0 and ticks row 2.
            notifyDataSetChanged();
            // The listener receives the key, never the title, and runs after the tick has been
            // moved.
            listener.onSelected(selectedKey);
        }
    }
}

/*
 * Shows each MultiStoreDto as a radio button, checked when its id matches the current selection.
 * The selection is selectedStore once the user has picked a store, and otherwise the id saved
 * under the "multiStoreSelectedStore" preference. A tap records the store, rebinds every row so
 * only that one stays checked, then passes the store to the onPick callback.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.List;
import java.util.function.Consumer;

import io.swagger.client.model.MultiStoreDto;

/**
 * The stores of a multi-store account, the selected one checked (before any pick: the stored
 * choice). A tap selects the store and tells the screen.
 */
public class CommonMultiStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List storeList;
    public MultiStoreDto selectedStore;
    private final Consumer<MultiStoreDto> onPick;

    public CommonMultiStoreListAdapter(List storeList, Consumer<MultiStoreDto> onPick) {
        this.storeList = storeList;
        this.onPick = onPick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multi_store, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiStoreDto store = (MultiStoreDto) storeList.get(position);
        // The preference is read on every bind, so a value saved elsewhere still shows as long as
        // no store has been picked here.
        String selectedId = selectedStore != null ? selectedStore.getId()
                : BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", "");
        RadioButton button = (RadioButton) holder.itemView;
        button.setText(store.getName());
        button.setChecked(store.getId().equals(selectedId));
        button.setOnClickListener(view -> {
            selectedStore = store;
            // Redraws every row so that the button checked before is cleared.
            notifyDataSetChanged();
            onPick.accept(store);
        });
    }

    @Override
    public int getItemCount() {
        return storeList.size();
    }
}

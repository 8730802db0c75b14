/*
 * The all-collections screen that shows collections in a grid with an AllCollectionsType3Adapter,
 * using the shared loading of AllCollectionsFragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType3Adapter;

import java.util.List;

import app.callbacks.CallbackTask;

/**
 * The all-collections screen type 3: the store's collections in a three-column grid.
 */
public class AllCollectionType3Fragment extends AllCollectionsFragment {

    public AllCollectionsType3Adapter adapter;

    @Override
    protected void setUpList(RecyclerView list) {
        // Three cells per row.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Made before the base fragment starts the first load, so resultTask always has an adapter
        // to pass on.
        adapter = new AllCollectionsType3Adapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override
    protected Runnable resultTask(boolean success, List nodes) {
        // The result of each page load reaches the list through a CallbackTask holding this
        // fragment and the adapter.
        return new CallbackTask(this, success, nodes, adapter);
    }
}

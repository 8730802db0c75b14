/*
 * The all-collections screen that lays collections out in a grid through an
 * AllCollectionsType2Adapter, reusing the shared paged loading of AllCollectionsFragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2Adapter;

import java.util.List;

import app.callbacks.CallbackTask;

/**
 * The all-collections screen type 2: the store's collections in a two-column grid.
 */
public class AllCollectionType2Fragment extends AllCollectionsFragment {

    public AllCollectionsType2Adapter adapter;

    @Override
    protected void setUpList(RecyclerView list) {
        // Two cells per row.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Set up before the first load starts, so the adapter exists by the time resultTask builds
        // its task.
        adapter = new AllCollectionsType2Adapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override
    protected Runnable resultTask(boolean success, List nodes) {
        // Each page result is handed to a CallbackTask along with this fragment and the adapter.
        return new CallbackTask(this, success, nodes, adapter);
    }
}

/*
 * The all-collections screen that shows collections in a vertical list with an
 * AllCollectionsType1Adapter, on top of the loading shared by AllCollectionsFragment.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType1Adapter;

import java.util.List;

import app.callbacks.CallbackTask;

/**
 * The all-collections screen type 1: the store's collections in a list.
 */
public class AllCollectionType1Fragment extends AllCollectionsFragment {

    public AllCollectionsType1Adapter adapter;

    @Override
    protected void setUpList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is made here, and the base onCreateView calls this before the first load, so
        // resultTask finds it set.
        adapter = new AllCollectionsType1Adapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override
    protected Runnable resultTask(boolean success, List nodes) {
        // Each page result goes to a CallbackTask together with this fragment and the adapter.
        return new CallbackTask(this, success, nodes, adapter);
    }
}

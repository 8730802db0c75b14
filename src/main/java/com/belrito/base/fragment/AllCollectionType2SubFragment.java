/*
 * An all-collections screen with a vertical list backed by AllCollectionsType2SubAdapter; the base
 * fragment reads the level argument and does the loading.
 */
package com.belrito.base.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType2SubAdapter;

import java.util.List;

import app.callbacks.CallbackTask;

/**
 * The all-collections screen type 2Sub: the store's collections of a sub-level (argument "level") in a list.
 */
public class AllCollectionType2SubFragment extends AllCollectionsFragment {

    public AllCollectionsType2SubAdapter adapter;

    @Override
    protected void setUpList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created in setUpList, which the base onCreateView runs before loadCollections, so the
        // adapter is ready when the first result arrives.
        adapter = new AllCollectionsType2SubAdapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override
    protected Runnable resultTask(boolean success, List nodes) {
        // A page's success flag and nodes reach the adapter through a CallbackTask that also holds
        // this fragment.
        return new CallbackTask(this, success, nodes, adapter);
    }
}

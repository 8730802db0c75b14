package com.belrito.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;

import java.util.List;

import app.callbacks.CallbackTask;
import app.ui.listeners.AllCollectionScrollListener;

/**
 * The all-collections screen type 4: the store's collections in a list that loads the next page
 * when its end shows (AllCollectionScrollListener).
 */
public class AllCollectionType4Fragment extends AllCollectionsFragment {

    public AllCollectionsType4Adapter adapter;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItemPosition;

    @Override
    protected void setUpList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AllCollectionsType4Adapter(getActivity());
        list.setAdapter(adapter);
        list.addOnScrollListener(new AllCollectionScrollListener(this));
    }

    /** Loads the page after the collections the adapter shows. */
    public void loadMore(AllCollectionsType4Adapter adapter) {
        loadCollections(cursor);
    }

    @Override
    protected Runnable resultTask(boolean success, List nodes) {
        CallbackTask task = new CallbackTask(this, success, nodes, adapter);
        return () -> {
            loadingView.setVisibility(View.GONE);
            adapter.isLastPage = !success || !hasNextPage;
            task.run();
        };
    }
}

/*
 * Applies the result of a product list request to a list fragment. On success it stores the JSON
 * response on the fragment, and on a refresh it also empties the adapter and scrolls back to the
 * top. It then appends the parsed products and records the page count from the pagination data.
 * Any exception in these steps is swallowed, so a bad response can leave the list updated only up
 * to the failing step.
 */
package app.ui.listeners;

import android.view.View;

import app.model.Product;
import app.parsing.JsonParser;
import app.parsing.PaginationInfo;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class BaseListLoadRunnable implements Runnable {
    public final BaseListFragment.ListCallback callback;
    public final View view;
    public final boolean success;
    /**
     * When success is true, results[0] must hold the JSONObject response; no other element is
     * read.
     */
    public final Object[] results;
    public final boolean refresh;

    public BaseListLoadRunnable(BaseListFragment.ListCallback callback, View view, boolean success, Object[] results, boolean refresh) {
        this.callback = callback;
        this.view = view;
        this.success = success;
        this.results = results;
        this.refresh = refresh;
    }

    @Override
    public final void run() {
        BaseListFragment.ListCallback callback = this.callback;
        View view = this.view;
        boolean success = this.success;
        Object[] results = this.results;
        boolean refresh = this.refresh;
        // A null callback throws here, outside the try block, so this failure is not swallowed.
        Objects.requireNonNull(callback);
        try {
            // The view is hidden whether or not the load succeeded.
            view.setVisibility(View.GONE);
            if (success) {
                BaseListFragment listFragment = callback.fragment;
                listFragment.jsonResponse = (JSONObject) results[0];
                // Clearing before parsing makes a refresh replace the list instead of appending to
                // the old items.
                if (refresh) {
                    Theme1ItemListAdapter listAdapter = (Theme1ItemListAdapter) callback.fragment.adapter;
                    listAdapter.items.clear();
                    listAdapter.notifyDataSetChanged();
                    callback.fragment.recyclerView.scrollToPosition(0);
                }
                BaseListFragment parsedFragment = callback.fragment;
                ArrayList<Product> products = JsonParser.parseProducts(parsedFragment.jsonResponse);
                Theme1ItemListAdapter adapter = (Theme1ItemListAdapter) parsedFragment.adapter;
                // A null product list leaves the adapter unchanged, but the page count below is
                // still read.
                if (products != null) {
                    adapter.items.addAll(products);
                    adapter.notifyDataSetChanged();
                }
                BaseListFragment pagedFragment = callback.fragment;
                // The page count comes from the response together with the fragment's page size,
                // so pageSize must be set before this runs.
                PaginationInfo paginationInfo = JsonParser.parsePagination(pagedFragment.jsonResponse, pagedFragment.pageSize);
                callback.fragment.pageCount = paginationInfo.pageCount;
            }
        } catch (Exception unused) {
        }
    }
}

/*
 * Runs product searches against the backend search service a page at a time and shows the results
 * in a two-column grid. The query comes from the search box, or from the extras "collectionId" and
 * "categoryName" for a collection. Results are narrowed by filters chosen on
 * CommonFiltersActivity. A new query or new filters go through reload(), which resets paging and
 * clears the list. Scrolling to the bottom goes through load() for the next page. EventBus events
 * carry the available filters and the filters chosen, so the activity stays registered from
 * onCreate to onDestroy.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.belrito.R;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CallbackTask;
import app.misc.ProductListCallback;
import app.model.Product;
import app.search.SearchService;
import filter.FilterEvent;
import filterevents.ProductFiltersEvent;

/**
 * Search and filtering on the backend's search service: the query typed (or, with the extras
 * "collectionId" and "categoryName", a collection's products under its name) a page at a time as the
 * list scrolls, narrowed by the filters chosen on the filter screen (CommonFiltersActivity).
 */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity implements ProductListCallback {

    /**
     * Marks the filter screen's result so onActivityResult can tell it apart from other results.
     */
    private static final int REQUEST_FILTERS = 1;

    public SearchView searchView;
    public String searchQuery;
    public String collectionId;
    /**
     * The page is 1-based: reload() sets it back to 1 and each scroll to the bottom raises it by
     * one before load().
     */
    public int page = 1;
    public JSONObject responseJson;
    /**
     * Starts false, so scrolling asks for no further page until it is set to true.
     */
    public Boolean hasNextPage = false;
    /** The filters the results can be narrowed by, and those chosen ("key:value"). */
    public ArrayList filterOptions = new ArrayList();
    public ArrayList<String> selectedFilters = new ArrayList<>();
    public Theme1ItemListAdapter adapter;
    public View loadingView;
    public Button filterButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search);
        collectionId = getIntent().getStringExtra("collectionId");
        setTitle(getIntent().getStringExtra("categoryName"));
        loadingView = findViewById(R.id.loadingView);
        filterButton = findViewById(R.id.filterButton);
        // The chosen filters are passed along so the filter screen opens with them already
        // selected.
        filterButton.setOnClickListener(v -> startActivityForResult(
                new Intent(this, CommonFiltersActivity.class).putStringArrayListExtra("filters", selectedFilters), REQUEST_FILTERS));
        searchView = findViewById(R.id.searchView);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchQuery = query;
                reload();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false leaves typing to the SearchView's default handling; only a
                // submit starts a search.
                return false;
            }
        });
        adapter = new Theme1ItemListAdapter(this, new ArrayList<>(), "search");
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads the next page only when scrolling down at the very bottom, with no load in
                // flight, and only when another page exists. loadingView shows during a load and
                // hides when it answers, so it also guards against asking for the same page twice.
                if (dy > 0 && !view.canScrollVertically(1) && loadingView.getVisibility() == View.GONE && hasNextPage) {
                    page++;
                    load();
                }
            }
        });
        EventBus.getDefault().register(this);
        refreshFilters();
        // For a collection, results load at once; otherwise the list stays empty until a query is
        // submitted or filters arrive.
        if (collectionId != null) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void reload() {
        page = 1;
        // The old results are cleared first so the new first page is not appended to them.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        load();
    }

    private void load() {
        loadingView.setVisibility(View.VISIBLE);
        SearchService.loadProducts(searchQuery, collectionId, selectedFilters, null, page,
                (success, results) -> runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    new CallbackTask(this, success, results, this).run();
                }));
    }

    @Override
    public void onProductsLoaded(List<Product> products, String page, Integer count, Boolean more) {
        // A null list leaves the grid unchanged; each new page is appended after the earlier ones.
        if (products != null) {
            adapter.items.addAll(products);
            adapter.notifyDataSetChanged();
        }
    }

    /** The filters a result page offers. */
    @Subscribe
    public void onProductEvent(ProductFiltersEvent event) {
        filterOptions = event.filters;
    }

    /** The filter button tells how many filters are chosen; it works while there are filters to choose. */
    public void refreshFilters() {
        filterButton.setText(getString(R.string.list_filter_count, selectedFilters.size()));
        // && binds before ||. For example, with filterOptions null and two filters chosen, the
        // button is enabled; with no options and none chosen, it is disabled.
        filterButton.setEnabled(filterOptions != null && !filterOptions.isEmpty() || !selectedFilters.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILTERS && resultCode == RESULT_OK && data != null) {
            getHandler().post(new DispatchRunnable(this, data.getStringArrayListExtra("filters")));
        }
    }

    /** Filters chosen for the query: the search starts again with them. */
    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        // The event's list is copied, so later changes to it do not alter the filters this screen
        // sends.
        selectedFilters = new ArrayList<>(event.items);
        searchQuery = event.query;
        refreshFilters();
        reload();
    }
}

package com.belrito.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.util.AppUtil;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.belrito.dispatch.CallbackDispatcher;
import app.belrito.dispatch.TagCallback;
import app.misc.ProductListCallback;
import app.model.Product;
import app.model.SearchOptions;
import app.search.CategoryCache;
import app.search.SortSheet;
import app.shopify.StartupManager;

/**
 * The product search on the Storefront. The typed text is searched in the shop's products (each
 * search logged), or with the tag filter on, its words as tags; opened with the extra
 * "collectionId" it lists that collection's products. Results come a page at a time, in the sort
 * order chosen (a collection's products are cached for it); before a search the recent and popular
 * suggestions show.
 */
public class CommonSearchFilterActivity extends BelritoBaseActivity implements ProductListCallback {

    public String searchText;
    public String collectionId;
    /** The tag filter: the words of the text are searched as tags. */
    public boolean tagSearch;
    public String sortKey = "RELEVANCE";
    public String cursor;
    public boolean hasMore;
    public boolean loading;
    public Theme1ItemListAdapter adapter;
    public View loadingView;
    public View suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        collectionId = getIntent().getStringExtra("collectionId");
        loadingView = findViewById(R.id.loadingView);
        suggestions = findViewById(R.id.suggestionContainer);
        EditText searchEdit = findViewById(R.id.searchEditText);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((view, actionId, event) -> findViewById(R.id.searchButton).performClick());
        findViewById(R.id.searchButton).setOnClickListener(v -> {
            searchText = searchEdit.getText().toString().trim();
            search();
        });
        TagCallback tagFilter = new TagCallback(this);
        ((CheckBox) findViewById(R.id.tagFilterCheck)).setOnCheckedChangeListener((box, on) -> tagFilter.onStateChanged(on));
        findViewById(R.id.sortButton).setOnClickListener(v -> SortSheet.show(this, sortKey, key -> {
            sortKey = key;
            search();
        }));
        adapter = new Theme1ItemListAdapter(this, new ArrayList<>(), "search");
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !loading && hasMore) {
                    loadPage();
                }
            }
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.suggestionContainer, new SearchRecentAndPopularFragments()).commit();
        }
        if (collectionId != null) {
            search();
        }
    }

    /** The tag filter switched on or off: a search made is made again. */
    public void onFilterStateChanged(boolean on) {
        tagSearch = on;
        if (!TextUtils.isEmpty(searchText)) {
            search();
        }
    }

    /** Starts the search again from its first page. */
    public void search() {
        AppUtil.hideKeyboard(this);
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        cursor = null;
        loadPage();
    }

    private void loadPage() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        suggestions.setVisibility(View.GONE);
        if (tagSearch || collectionId != null) {
            List<String> tags = tagSearch && !TextUtils.isEmpty(searchText) ? Arrays.asList(searchText.split("\\s+")) : null;
            StartupManager.searchProductsWithTags(this, tagSearch ? null : searchText, collectionId, tags, cursor,
                    SortSheet.options(sortKey, collectionId != null), this, null);
        } else {
            SearchOptions options = SortSheet.options(sortKey, false);
            options.query = TextUtils.isEmpty(searchText) ? null : searchText;
            StartupManager.searchProducts(this, cursor, options, new CallbackDispatcher(this, this), null);
        }
    }

    @Override
    public void onProductsLoaded(List<Product> products, String nextCursor, Integer count, Boolean more) {
        cursor = nextCursor;
        hasMore = Boolean.TRUE.equals(more);
        if (products != null) {
            adapter.items.addAll(products);
            adapter.notifyDataSetChanged();
        }
        if (products != null && collectionId != null) {
            CategoryCache.save(collectionId, adapter.items, products, this::onPageDone);
        } else {
            onPageDone(true);
        }
    }

    /** The page is shown (and a collection's products cached). */
    private void onPageDone(boolean done) {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }
}

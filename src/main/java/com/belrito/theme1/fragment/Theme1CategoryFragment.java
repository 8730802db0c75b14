package com.belrito.theme1.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.CommonSearchFilterActivity;
import com.belrito.base.activity.IntegrationSearchFilterActivity;
import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

import app.category.CategoryCallback;
import app.misc.ActionClickListener;
import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;
import app.misc.ProductListCallback;
import app.model.AppConfig;
import app.model.CategoryEntity;
import app.model.Product;
import app.model.Showcase;
import app.model.ShowcaseDetail;
import app.search.CategoryCache;
import app.search.SearchService;
import app.search.SortSheet;
import app.shopify.StartupManager;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * Theme 1's category screen: the products of one category (arguments categoryId, categoryName and
 * categoryHandle; the id "all" lists every product) in a grid, a page more each time the list end
 * shows, in the sort order chosen. With the backend's search service on, the category and its pages
 * come from it (and its filter screen opens); otherwise from the Storefront, each page's products
 * cached for the category. Search lists the category on the Storefront search screen. A home
 * showcase's id lists the goods of the showcase's items.
 */
public class Theme1CategoryFragment extends BaseListFragment implements ProductListCallback, BooleanCallback {

    public int page = 1;
    public String categoryId;
    public String categoryName;
    public String categoryHandle;
    /** The chosen sort option, a SortSheet key. */
    public String sortKey = "RELEVANCE";
    /** Storefront paging: the cursor after the products shown, and whether more follow. */
    public String cursor;
    public boolean hasMore;
    /** A showcase's list: the collections of its items, and the one whose pages are loading. */
    public List<String> collections;
    public int collection;
    public View loadingLayout;
    public View pageLoading;
    public View emptyView;

    public Context getActivityContext() {
        return getActivity();
    }

    public boolean isHandleSet() {
        return !TextUtils.isEmpty(categoryHandle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        categoryId = args.getString("categoryId");
        categoryName = args.getString("categoryName");
        categoryHandle = args.getString("categoryHandle");
        if (TextUtils.isEmpty(categoryName) && categoryId != null) {
            // Opened by id alone (a link, a notification): the stored collection gives the name.
            CategoryEntity stored = new RealmQuery<>(n0_2.b0(), CategoryEntity.class).b("id", categoryId).d();
            categoryName = stored != null ? stored.getName() : null;
            getActivity().setTitle(categoryName);
        }
        TextView title = view.findViewById(R.id.categoryTitle);
        title.setText(categoryName);
        title.setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.searchButton).setOnClickListener(v -> startActivity(
                new Intent(getActivity(), CommonSearchFilterActivity.class).putExtra("collectionId", categoryId)));
        View filterButton = view.findViewById(R.id.filterButton);
        filterButton.setVisibility(usesSearchService() ? View.VISIBLE : View.GONE);
        filterButton.setOnClickListener(v -> startActivity(
                new Intent(getActivity(), IntegrationSearchFilterActivity.class).putExtra("collectionId", categoryId)
                        .putExtra("categoryName", categoryName)));
        view.findViewById(R.id.sortButton).setOnClickListener(v -> SortSheet.show(getActivity(), sortKey, key -> {
            sortKey = key;
            page = 1;
            loadItems(categoryId, true);
        }));
        loadingLayout = view.findViewById(R.id.loadingLayout);
        pageLoading = view.findViewById(R.id.pageLoading);
        emptyView = view.findViewById(R.id.emptyText);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), AppSessionHolder.getAppSettings(n0_2.b0()).gridColumnCount));
        if (adapter == null) {
            adapter = new Theme1ItemListAdapter(getActivity(), new ArrayList<>(), categoryName);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // At the list end, while no page is loading, the next page follows if there is one.
                if (dy > 0 && !list.canScrollVertically(1) && pageLoading.getVisibility() == View.GONE
                        && (usesSearchService() && collections == null ? page < pageCount : hasMore)) {
                    page++;
                    loadItems(categoryId, false);
                }
            }
        });
        if (usesSearchService() && showcase() == null) {
            SearchService.loadCategory(categoryId, new CategoryCallback(this));
        } else if (adapter.getItemCount() == 0) {
            loadItems(categoryId, true);
        } else {
            showList();
            hideLoading();
        }
        return view;
    }

    /** The stored home showcase that categoryId names, or null for a category. */
    private Showcase showcase() {
        return new RealmQuery<>(n0_2.b0(), Showcase.class).b("id", categoryId).d();
    }

    private boolean usesSearchService() {
        return AppConfig.isIntegrationActive("search");
    }

    /** Loads the next page; refresh starts again from the first and replaces the products shown. */
    public void loadItems(String categoryId, boolean refresh) {
        pageLoading.setVisibility(View.VISIBLE);
        Showcase showcase = showcase();
        if (showcase != null) {
            // A home showcase of several items (ShowcaseActions.openShowcase): the goods its items stand for, as
            // their own taps open them: a product item's product, then the products of each category or discount
            // item's collection, a page at a time from the Storefront.
            if (refresh) { // the items' goods are gathered once, and the pages start again
                List<Product> products = new ArrayList<>();
                collections = new ArrayList<>();
                for (ShowcaseDetail detail : showcase.getItems()) {
                    Product product = AppSessionHolder.findProduct(n0_2.b0(), detail.getTargetId());
                    if (product != null) {
                        products.add(product);
                    } else if (("CATEGORY".equals(detail.getType()) || "DISCOUNT".equals(detail.getType()))
                            && !collections.contains(detail.getTargetId())) {
                        collections.add(detail.getTargetId());
                    }
                }
                ((Theme1ItemListAdapter) adapter).items.clear();
                ((Theme1ItemListAdapter) adapter).items.addAll(products);
                cursor = null;
                collection = 0;
                if (collections.isEmpty()) {
                    onProductsLoaded(products, null, products.size(), false);
                    return;
                }
            }
            StartupManager.loadCollectionProducts(getActivity(), cursor, collections.get(collection), this, SortSheet.options(sortKey, true), null);
            return;
        }
        if (usesSearchService()) {
            SearchService.loadProducts(null, categoryId, null, sortKey, page, new ListCallback(this, pageLoading, refresh));
            return;
        }
        if (refresh) {
            cursor = null;
            ((Theme1ItemListAdapter) adapter).items.clear();
            adapter.notifyDataSetChanged();
        }
        if ("all".equals(categoryId)) {
            StartupManager.searchProducts(getActivity(), cursor, SortSheet.options(sortKey, false), this, null);
        } else {
            StartupManager.loadCollectionProducts(getActivity(), cursor, categoryId, this, SortSheet.options(sortKey, true), null);
        }
    }

    /** The products shown stay; an empty category says so. */
    public void showList() {
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /** A Storefront page: added to the grid, then the category's products are cached. */
    @Override
    public void onProductsLoaded(List<Product> products, String nextCursor, Integer count, Boolean more) {
        hideLoading();
        cursor = nextCursor;
        hasMore = Boolean.TRUE.equals(more);
        if (collections != null && !hasMore && ++collection < collections.size()) {
            cursor = null;
            hasMore = true;
        }
        if (products == null || getActivity() == null) {
            pageLoading.setVisibility(View.GONE);
            return;
        }
        Theme1ItemListAdapter list = (Theme1ItemListAdapter) adapter;
        for (Product product : products) {
            if (!list.items.contains(product)) {
                list.items.add(product);
            }
        }
        list.notifyDataSetChanged();
        showList();
        CategoryCache.save(categoryId, list.items, products, this);
    }

    /** The category's products are cached. */
    @Override
    public void onResult2(boolean cached) {
        pageLoading.setVisibility(View.GONE);
    }
}

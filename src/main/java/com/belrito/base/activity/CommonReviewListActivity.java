package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import app.callbacks.ReviewPageCallback;
import app.model.ReviewSortKey;
import app.shopify.ProductReviewPageCallback;
import io.swagger.client.api.IntegrationEndpointsApi;

/**
 * The reviews of the product whose numeric id is the extra "productId", ten a page, more as the
 * list is scrolled to its end, in the chosen sort order; a button opens the review form.
 */
public class CommonReviewListActivity extends BelritoBaseActivity {

    public static final int PAGE_SIZE = 10;

    public ReviewListAdapter reviewAdapter;
    public View loadingView;
    public String productId;
    public ReviewSortKey sortKey;

    /** The next page to load, the number of the product's reviews and of those before the next page. */
    public int currentPage;
    public long totalCount;
    public long loadedCount;

    /** A page is being loaded. */
    public boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        findViewById(R.id.writeReviewBtn).setOnClickListener(view -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.reviewFormContainer, CommonReviewFragment.newInstance(productId)).addToBackStack(null).commit());
        reviewAdapter = new ReviewListAdapter(this);
        RecyclerView list = findViewById(R.id.reviewRecycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(reviewAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (!view.canScrollVertically(1) && !loading && reviewAdapter.reviews.size() < totalCount) {
                    loadReviews(currentPage, 0);
                }
            }
        });
        ArrayList<ReviewSortKey> sortKeys = BelritoApplication.instance.reviewSortOptions == null
                ? new ArrayList<>() : new ArrayList<ReviewSortKey>(BelritoApplication.instance.reviewSortOptions);
        // The sorts show by their names (R.array.review_sort_titles); a key the app has no name for, as it is.
        List<String> keys = Arrays.asList(getResources().getStringArray(R.array.review_sort_keys));
        String[] titles = getResources().getStringArray(R.array.review_sort_titles);
        ArrayList<String> names = new ArrayList<>();
        for (ReviewSortKey key : sortKeys) {
            names.add(keys.contains(key.value) ? titles[keys.indexOf(key.value)] : key.value);
        }
        Spinner sortSpinner = findViewById(R.id.sortSpinner);
        sortSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sortKeys.get(position) != sortKey) {
                    sortKey = sortKeys.get(position);
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sortKey = sortKeys.isEmpty() ? null : sortKeys.get(0);
        reload();
    }

    /** Loads the reviews again from the first page, in the chosen order. */
    public void reload() {
        reviewAdapter.reviews.clear();
        reviewAdapter.notifyDataSetChanged();
        currentPage = 0;
        totalCount = 0;
        loadReviews(0, 0);
    }

    /** Loads a page; size is the number of reviews this load adds to, for the next page's check. */
    public void loadReviews(int page, int size) {
        loading = true;
        loadedCount = (long) page * PAGE_SIZE;
        runOnUiThread(() -> loadingView.setVisibility(View.VISIBLE));
        String tag = UUID.randomUUID().toString();
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).getReviews(productId, page,
                sortKey == null ? null : sortKey.toString(),
                new ProductReviewPageCallback(productId, page, sortKey, tag, new ReviewPageCallback(this, size)));
    }
}

/*
 * Builds one flat list of rows for a vertical RecyclerView: each recently viewed product, then
 * each CategoryEntity ordered by SearchNameComparator, each wrapped in an Item that pairs its
 * title with the object. SubCategoryAdapter binds an Item's title to a row, and the row's holder
 * keeps that Item so a tap can branch on the type of its data. A tap on a collection starts
 * CommonCategoryActivity. A tap on a product opens its detail screen at once when the product is
 * found locally; otherwise a loading dialog is shown while the product is fetched.
 */
package com.belrito.base.fragment.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.belrito.dispatch.CallbackDispatcher;
import app.callbacks.SearchNameComparator;
import app.misc.AppSessionHolder;
import app.model.CategoryEntity;
import app.model.Product;
import app.shopify.StartupManager;
import io.realm.RealmQuery;
import io.realm.n0_2;
import app.misc.ViewUtils;

/**
 * What the search screen offers before a search: the recently viewed products, then the store's
 * collections by name (tr-TR collation). A product opens its detail (fetched first behind a loading
 * dialog when it is not stored); a collection opens its product list.
 */
public class SearchRecentAndPopularFragments extends BaseFragment {

    /**
     * Returns the host activity, which the rows use as the Context for starting screens and
     * showing the loading dialog.
     */
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code rather than inflated, so it is the fragment's whole view.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Products are added before collections, so with 3 recently viewed products and 2
        // collections the 5 rows hold the products at 0 to 2 and the collections at 3 and 4.
        List<Item> items = new ArrayList<>();
        for (Product product : BelritoApplication.instance.getRecentlyViewedProducts()) {
            items.add(new Item(product.getTitle(), product));
        }
        // The query result is copied into an ArrayList so that Collections.sort can reorder it;
        // this order is fixed each time the view is created.
        List<CategoryEntity> collections = new ArrayList<>(new RealmQuery<>(n0_2.b0(), CategoryEntity.class).c());
        Collections.sort(collections, SearchNameComparator.INSTANCE);
        for (CategoryEntity collection : collections) {
            items.add(new Item(collection.getName(), collection));
        }
        list.setAdapter(new SubCategoryAdapter(this, items));
        return list;
    }

    /** One row: its text and the product or collection it stands for. */
    public static class Item {
        public final String title;
        /**
         * Either a Product or a CategoryEntity; the holder's click branches on this type.
         */
        public final Object data;

        public Item(String title, Object data) {
            this.title = title;
            this.data = data;
        }
    }

    public static class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryHolder> {
        public final SearchRecentAndPopularFragments fragment;
        public final List<Item> items;

        public SubCategoryAdapter(SearchRecentAndPopularFragments fragment, List<Item> items) {
            this.fragment = fragment;
            this.items = items;
        }

        @NonNull
        @Override
        public SubCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SubCategoryHolder(ViewUtils.inflateLayout(parent, R.layout.item_search_suggestion, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SubCategoryHolder holder, int position) {
            // The holder keeps the bound Item so that onClick acts on the row shown now, even
            // after the holder is reused for another position.
            holder.item = items.get(position);
            holder.titleView.setText(holder.item.title);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SubCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final SubCategoryAdapter parentAdapter = SubCategoryAdapter.this;
            public final TextView titleView;
            public Item item;

            public SubCategoryHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.suggestionTitle);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                Context context = fragment.getActivityContext();
                // Collections are checked first; any other data is taken as a Product by the cast
                // below.
                if (item.data instanceof CategoryEntity) {
                    CategoryEntity collection = (CategoryEntity) item.data;
                    context.startActivity(new Intent(context, CommonCategoryActivity.class)
                            .putExtra("categoryId", collection.getId()).putExtra("categoryName", collection.getName()));
                    return;
                }
                String productId = ((Product) item.data).getId();
                // A locally stored product opens at once, with a one-element id list and position
                // 0, so the detail screen has only this product to page through.
                if (AppSessionHolder.findProduct(n0_2.b0(), productId) != null) {
                    context.startActivity(new Intent(context, AppUtil.getActivityClass("productDetail", true))
                            .putExtra("productId", productId).putExtra("productIdList", new String[]{productId})
                            .putExtra("position", 0));
                } else {
                    // The dialog is shown before the fetch and handed to CallbackDispatcher
                    // together with this holder, which receives the fetch result.
                    AlertDialog dialog = AppUtil.createLoadingDialog(context);
                    dialog.show();
                    StartupManager.loadProductById(new u9.e_2(productId), new CallbackDispatcher(this, dialog));
                }
            }
        }
    }
}

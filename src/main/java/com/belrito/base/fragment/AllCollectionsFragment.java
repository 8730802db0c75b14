package com.belrito.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import app.misc.AppSessionHolder;
import app.misc.TranslationApi;
import app.misc.TranslationTasks;
import app.model.CategoryEntity;
import app.shopify.CheckoutDiscountOrRecoverMutation;
import app.shopify.ErrorReporter;
import converters.JsonConverter;

/**
 * What the all-collections screens (types 1 to 4) share: the store's collections are loaded from
 * the Storefront, 250 a page, and each page's collection nodes go to the screen's result task (its
 * CallbackTask kind), which saves them and updates the list. Level 0 is the top list, shown with a
 * skeleton until it loads; the argument "level" gives another.
 */
public abstract class AllCollectionsFragment extends BaseFragment {

    public RelativeLayout loadingLayout;
    /** Shows while a further page loads. */
    public View loadingView;
    public RecyclerView recyclerView;
    public int level;
    public j3.d_2 skeletonScreen;
    /** The collections the list shows, and all stored ones. */
    public ArrayList<CategoryEntity> visibleCollections = new ArrayList<>();
    public ArrayList<CategoryEntity> collections = new ArrayList<>();
    /** The cursor after the last collection loaded, and whether more follow. */
    public String cursor;
    public boolean hasNextPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection, container, false);
        level = getArguments() != null ? getArguments().getInt("level") : 0;
        loadingLayout = view.findViewById(R.id.loadingLayout);
        loadingView = view.findViewById(R.id.pageLoading);
        recyclerView = view.findViewById(R.id.recyclerView);
        if (level == 0) {
            skeletonScreen = new j3.c_2();
        }
        setUpList(recyclerView);
        loadCollections(null);
        return view;
    }

    /** Gives the list its layout and adapter. */
    protected abstract void setUpList(RecyclerView list);

    /** The task that ends a page load on the UI thread. */
    protected abstract Runnable resultTask(boolean success, List nodes);

    /** Loads the page of collections after the cursor (the first page when null). */
    public void loadCollections(String after) {
        b_2.x7_2 query = b_2.b(new CheckoutDiscountOrRecoverMutation(after, 1));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(response -> {
            r9.b_2 result = (r9.b_2) response;
            boolean success = result instanceof r9.b_2.b_3 && !((r9.b_2.b_3) result).a.a;
            List<Object> nodes = new ArrayList<>();
            if (success) {
                b_2.CollectionConnection page = (b_2.CollectionConnection) ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("collections");
                for (Object edge : page.l()) {
                    nodes.add(((u9.a_2) edge).c("node"));
                    cursor = (String) ((u9.a_2) edge).c("cursor");
                }
                hasNextPage = ((b_2.n6_2) page.c("pageInfo")).l();
            } else {
                ErrorReporter.report(query, result, "Shopify", "getAllCollections", null);
            }
            Activity activity = getActivity();
            if (activity != null && success && TranslationApi.isTranslationEnabled()) {
                // The names are translated and stored first (as they came when no translation came
                // back); the list then shows the stored collections.
                List<CategoryEntity> converted = JsonConverter.convert(nodes);
                TranslationTasks.translateCategories(converted, new AppSessionHolder.CategoriesCallback(
                        (translated, lists) -> activity.runOnUiThread(resultTask(true, new ArrayList<>())), converted));
            } else if (activity != null) {
                activity.runOnUiThread(resultTask(success, nodes));
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}

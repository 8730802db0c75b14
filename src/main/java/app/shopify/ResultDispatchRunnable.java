/*
 * Completes one page of a product search on the thread it runs on. On success it merges the loaded
 * page into products, then either asks StartupManager.searchProductsWithTags for more or hands the
 * list to the ProductListCallback. On failure it delivers an empty list.
 */
package app.shopify;

import android.app.Activity;

import com.belrito.base.util.AppUtil;

import app.misc.ProductListCallback;
import app.model.SearchOptions;

import java.util.List;

public final class ResultDispatchRunnable implements Runnable {
    public final boolean succeeded;
    public final Object[] results;
    public final io.realm.x0_2 products;
    public final com.shopify.buy3.b_2.z6_2 connection;
    public final Activity activity;
    public final String queryText;
    public final String queryType;
    public final List filters;
    public final List edges;
    public final SearchOptions searchContext;
    public final ProductListCallback callback;

    public ResultDispatchRunnable(boolean succeeded, Object[] results, io.realm.x0_2 products, com.shopify.buy3.b_2.z6_2 connection, Activity activity, String queryText, String queryType, List filters, List edges, SearchOptions searchContext, ProductListCallback callback) {
        this.succeeded = succeeded;
        this.results = results;
        this.products = products;
        this.connection = connection;
        this.activity = activity;
        this.queryText = queryText;
        this.queryType = queryType;
        this.filters = filters;
        this.edges = edges;
        this.searchContext = searchContext;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.succeeded) {
            // results[0] may be null, in which case only the products already held count toward
            // the minimum.
            io.realm.x0_2 loaded = (io.realm.x0_2) this.results[0];
            if (loaded != null) {
                this.products.addAll(loaded);
            }
            // Another search runs while the total is below AppUtil.getMinResultCount() and
            // connection.m().l() is true. For example, with a minimum of 20, a total of 8 searches
            // again with the same products list, while 25 delivers 25. The list must be a
            // RealmList at runtime or the cast throws.
            if (this.products.size() < AppUtil.getMinResultCount() && this.connection.m().l()) {
                StartupManager.searchProductsWithTags(this.activity, this.queryText, this.queryType, this.filters, ((com.shopify.buy3.b_2.c7_2) androidx.appcompat.view.menu.a_2.a(this.edges, -1)).l(), this.searchContext, this.callback, (io.realm.RealmList) this.products);
                return;
            }
            this.callback.onProductsLoaded(this.products, ((com.shopify.buy3.b_2.c7_2) androidx.appcompat.view.menu.a_2.a(this.edges, -1)).l(), this.products.size(), this.connection.m().l());
            return;
        }
        // connection is dereferenced on this path too, so it must not be null even when the search
        // failed.
        this.callback.onProductsLoaded(new io.realm.x0_2<>(), null, 0, this.connection.m().l());
    }
}

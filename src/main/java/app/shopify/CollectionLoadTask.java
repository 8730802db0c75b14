/*
 * Adds one fetched page of products to a RealmList that all calls share, then asks for the next
 * page or hands the collected list to a ProductListCallback. Mode 0 is built from a g2_2 and a
 * String handle and continues through StartupManager.loadCollectionProducts. Mode 1 is built from
 * a z6_2 and a List and continues through StartupManager.searchProducts. Both pass the same
 * results list on, so it grows across calls until it reaches AppUtil.getProductPageSize() or no
 * further page is reported. The value given to the next request or to the listener is l() of the
 * last element.
 */
package app.shopify;

import android.app.Activity;

import app.misc.ProductListCallback;
import app.model.SearchOptions;

import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2.c7_2;
import com.shopify.buy3.b_2.g2_2;
import com.shopify.buy3.b_2.z6_2;

import io.realm.RealmList;

import java.util.List;

public final class CollectionLoadTask implements Runnable {
    public final int mode;
    /**
     * When false, args is not read, and the listener gets an empty list, a null last value and a
     * count of zero.
     */
    public final boolean hasResult;
    public final Object[] args;
    /**
     * The same list is handed to each continuation, which adds its page to it, so the final
     * listener call sees every page gathered.
     */
    public final RealmList results;
    public final Object client;
    public final Activity activity;
    /**
     * A String in mode 0 and a List in mode 1; run casts it according to mode.
     */
    public final Object data;
    public final ProductListCallback listener;
    public final SearchOptions settings;

    public CollectionLoadTask(boolean hasResult, Object[] args, RealmList results, g2_2 client,
                              Activity activity, String data, ProductListCallback listener,
                              SearchOptions settings) {
        this.mode = 0;
        this.hasResult = hasResult;
        this.args = args;
        this.results = results;
        this.client = client;
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        this.settings = settings;
    }

    public CollectionLoadTask(boolean hasResult, Object[] args, RealmList results, z6_2 client,
                              Activity activity, List data, SearchOptions settings,
                              ProductListCallback listener) {
        this.mode = 1;
        this.hasResult = hasResult;
        this.args = args;
        this.results = results;
        this.client = client;
        this.activity = activity;
        this.data = data;
        this.settings = settings;
        this.listener = listener;
    }

    // Keeps loading pages until enough products are collected or there is no next page.
    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (hasResult) {
                    // args[0] holds the new page; a null page adds nothing, but the paging check
                    // still runs.
                    RealmList nextPage = (RealmList) args[0];
                    if (nextPage != null) {
                        results.addAll(nextPage);
                    }
                    // Example: with a page size of 20, 12 results so far and a next page reported,
                    // another request starts and results goes with it. With 20 results, or with no
                    // next page, the listener is called instead.
                    if (((g2_2) client).l().m().l() && results.size() < AppUtil.getProductPageSize()) {
                        StartupManager.loadCollectionProducts(activity,
                                ((c7_2) ((g2_2) client).l().l().get(((g2_2) client).l().l().size() - 1)).l(),
                                (String) data, listener, settings, results);
                    } else {
                        listener.onProductsLoaded(results,
                                ((c7_2) ((g2_2) client).l().l().get(((g2_2) client).l().l().size() - 1)).l(),
                                results.size(), ((g2_2) client).l().m().l());
                    }
                } else {
                    // The has-next flag is still read from the client, so the caller learns
                    // whether more pages exist even when nothing was fetched.
                    listener.onProductsLoaded(new RealmList<>(), null, 0,
                            ((g2_2) client).l().m().l());
                }
                break;
            default:
                if (hasResult) {
                    RealmList nextPage = (RealmList) args[0];
                    if (nextPage != null) {
                        results.addAll(nextPage);
                    }
                    // Same test as mode 0 with the operands in the other order; the search path
                    // takes its last element from data, not from the client.
                    if (results.size() < AppUtil.getProductPageSize() && ((z6_2) client).m().l()) {
                        StartupManager.searchProducts(activity,
                                ((c7_2) ((List) data).get(((List) data).size() - 1)).l(),
                                settings, listener, results);
                    } else {
                        listener.onProductsLoaded(results,
                                ((c7_2) ((List) data).get(((List) data).size() - 1)).l(),
                                results.size(), ((z6_2) client).m().l());
                    }
                } else {
                    listener.onProductsLoaded(new RealmList<>(), null, 0,
                            ((z6_2) client).m().l());
                }
                break;
        }
    }
}

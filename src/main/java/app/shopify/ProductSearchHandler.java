/*
 * Handles graph query results for product loading in two modes, fixed by the constructor. Mode 0
 * is a product search: it reports failures and otherwise hands the result to a
 * ProductTranslateCallback, always through activity.runOnUiThread. Mode 1 loads products for one
 * showcase collection page by page. It calls StartupManager.loadShowcaseItem again with the last
 * edge's cursor until the page limit is met, then records the products in the shared resultList
 * and items map. Each showcase ends by decrementing manager.showcaseCount, and the shared callback
 * fires only from the response that brings that count to zero.
 */
package app.shopify;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.misc.BooleanCallback;
import app.misc.ProductListCallback;
import app.common.ShopifyModelConverter;
import app.model.Product;
import app.model.SearchOptions;
import app.model.ShowcaseDetail;
import model.ShowcaseEntry;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductSearchHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Set to 0 for the search branch or 1 for the showcase branch; each constructor fixes its own
     * value.
     */
    public final int kind;
    public final com.shopify.buy3.b_2.x7_2 client;
    /**
     * These fields are untyped because the two modes store different objects in them. context
     * holds the Activity or the StartupManager, state holds the ProductListCallback or the shared
     * failure flag, and listener holds the query string or the BooleanCallback. searchParams holds
     * the search type or the ShowcaseEntry, and extras holds the SearchOptions or the items map.
     */
    public final Object context;
    public final Object state;
    /**
     * Products gathered on earlier pages; in mode 1 a null value is handled as having none.
     */
    public final io.realm.x0_2 existingProducts;
    public final Object listener;
    public final Object searchParams;
    public final List resultList;
    public final Object extras;

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                {
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    Activity activity = (Activity) this.context;
                    ProductListCallback productCallback = (ProductListCallback) this.state;
                    io.realm.x0_2 products = this.existingProducts;
                    String query = (String) this.listener;
                    String searchType = (String) this.searchParams;
                    List resultList = this.resultList;
                    SearchOptions options = (SearchOptions) this.extras;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        // A flagged result still goes to the translate path when isAccessDenied
                        // returns true, so that case is not reported as a search failure.
                        if (((r9.b_2.b_3) graphResult).a.a && !StartupManager.isAccessDenied(graphResult)) {
                            ErrorReporter.report(client, graphResult, "Shopify", "getShopifySearchProducts", null);
                            // All three outcomes of this mode, errors included, reach the callback
                            // through the activity's UI thread.
                            activity.runOnUiThread(new CallbackNotifyTask(productCallback, 1));
                        } else {
                            activity.runOnUiThread(new ProductTranslateCallback(products, graphResult, activity, query, searchType, resultList, options, productCallback));
                        }
                    } else {
                        ErrorReporter.report(client, graphResult, "Shopify", "getShopifySearchProducts", null);
                        activity.runOnUiThread(new androidx.core.widget.a_2(productCallback));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    StartupManager manager = (StartupManager) this.context;
                    com.shopify.buy3.b_2.x7_2 client = this.client;
                    // Shared by the handlers of every showcase in one load; any failing showcase
                    // sets it, and the final answer is false if it was ever set.
                    AtomicBoolean failed = (AtomicBoolean) this.state;
                    BooleanCallback callback = (BooleanCallback) this.listener;
                    io.realm.x0_2 products = this.existingProducts;
                    ShowcaseEntry showcase = (ShowcaseEntry) this.searchParams;
                    List resultList = this.resultList;
                    HashMap items = (HashMap) this.extras;
                    r9.b_2 graphResult = (r9.b_2) result;
                    if (graphResult instanceof r9.b_2.b_3) {
                        r9.b_2.b_3 success = (r9.b_2.b_3) graphResult;
                        if (success.a.a && !StartupManager.isAccessDenied(graphResult)) {
                            ErrorReporter.report(client, graphResult, "Shopify", "loadAutomaticProducts", null);
                            // Set before the decrement so that the zero check below already sees
                            // this failure.
                            failed.set(true);
                            // Each path that ends a showcase decrements showcaseCount once, and
                            // the paging path does not, so the count drops once per showcase.
                            // onResult2 fires only from the response that brings the count to
                            // zero, with false if any showcase failed.
                            if (--manager.showcaseCount == 0 && failed.get()) {
                                callback.onResult2(false);
                            } else if (manager.showcaseCount == 0 && !failed.get()) {
                                callback.onResult2(true);
                            }
                        } else {
                            com.shopify.buy3.b_2.g2_2 collection = (com.shopify.buy3.b_2.g2_2) ((com.shopify.buy3.b_2.w7_2) success.a.b)
                                    .n();
                            // A null at any link, or an empty edge list, takes the else branch,
                            // which ends the showcase without adding anything to resultList or
                            // items.
                            if (collection != null && collection.l() != null && collection.l().l() != null && collection.l().l().size() > 0) {
                                // The cursor of the last edge on this page is what
                                // loadShowcaseItem receives to request the following page.
                                String cursor = ((com.shopify.buy3.b_2.c7_2) collection.l().l().get(collection.l().l().size() - 1)).l();
                                io.realm.RealmList merged = new io.realm.RealmList<>();
                                io.realm.x0_2<Product> fetched = ShopifyModelConverter.convertProducts(collection.l().l());
                                if (products != null) {
                                    merged.addAll(products);
                                    int size = products.size();
                                    // Trims this page so merged stops at itemCount. For example,
                                    // with itemCount 10, 6 earlier items and 8 fetched, 14 > 10,
                                    // so only fetched[0..4) is added and merged holds 10.
                                    if (fetched.size() + size > showcase.itemCount) {
                                        merged.addAll(fetched.subList(0, showcase.itemCount - products.size()));
                                    } else {
                                        merged.addAll(fetched);
                                    }
                                } else {
                                    // With no earlier items the page is taken whole, without the
                                    // itemCount trim.
                                    merged.addAll(fetched);
                                }
                                // keep paging until the limit is reached or there are no more pages
                                if (merged.size() < showcase.itemCount && collection.l().m().l()) {
                                    // The same shared objects are passed on, with merged as the
                                    // new starting list; showcaseCount is left unchanged because
                                    // this showcase is not finished.
                                    manager.loadShowcaseItem(failed, resultList, items, callback, showcase, merged, cursor);
                                } else {
                                    resultList.addAll(merged);
                                    io.realm.x0_2 showcaseItems = new io.realm.x0_2<>();
                                    if (merged.size() > 0) {
                                        for (Product product : (io.realm.x0_2<Product>) merged) {
                                            ShowcaseDetail item = new ShowcaseDetail();
                                            // getId() returns a String here, so + joins showcase
                                            // id, product id and current millis into one string,
                                            // e.g. "c1" + "p7" + 42 gives "c1p742".
                                            item.id = showcase.showcase.getId() + product.getId() + System.currentTimeMillis();
                                            item.targetId = product.getId();
                                            item.type = "PRODUCT";
                                            showcaseItems.add(item);
                                        }
                                    }
                                    // The map is keyed by showcase.showcase, so a later put for
                                    // the same collection replaces this entry.
                                    items.put(showcase.showcase, showcaseItems);
                                    if (--manager.showcaseCount == 0 && failed.get()) {
                                        callback.onResult2(false);
                                    } else if (manager.showcaseCount == 0 && !failed.get()) {
                                        callback.onResult2(true);
                                    }
                                }
                            } else {
                                String collectionId = showcase.showcase.getId();
                                // The collection id is posted to the main looper in a b_2 task
                                // before this showcase is counted down.
                                new Handler(Looper.getMainLooper()).post(new androidx.core.widget.b_2(collectionId));
                                if (--manager.showcaseCount == 0 && failed.get()) {
                                    callback.onResult2(false);
                                } else if (manager.showcaseCount == 0 && !failed.get()) {
                                    callback.onResult2(true);
                                }
                            }
                        }
                    } else {
                        // A result that is not a b_3 is reported and counted as a failed showcase,
                        // in the same way as a flagged one.
                        ErrorReporter.report(client, graphResult, "Shopify", "loadAutomaticProducts", null);
                        failed.set(true);
                        if (--manager.showcaseCount == 0 && failed.get()) {
                            callback.onResult2(false);
                        } else if (manager.showcaseCount == 0 && !failed.get()) {
                            callback.onResult2(true);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * Mode 0 constructor; invoke casts the untyped fields back to these parameter types in the
     * same order.
     */
    public ProductSearchHandler(
            com.shopify.buy3.b_2.x7_2 client,
            Activity context,
            ProductListCallback callback,
            io.realm.x0_2 products,
            String query,
            String searchType,
            List resultList,
            SearchOptions options) {
        this.kind = 0;
        this.client = client;
        this.context = context;
        this.state = callback;
        this.existingProducts = products;
        this.listener = query;
        this.searchParams = searchType;
        this.resultList = resultList;
        this.extras = options;
    }

    /**
     * Mode 1 constructor; manager supplies showcaseCount and loadShowcaseItem, which invoke uses
     * to count showcases down and to request further pages.
     */
    public ProductSearchHandler(StartupManager manager, com.shopify.buy3.b_2.x7_2 client, AtomicBoolean failed, BooleanCallback callback,
            io.realm.x0_2 products, ShowcaseEntry showcase, List resultList, HashMap items) {
        this.kind = 1;
        this.context = manager;
        this.client = client;
        this.state = failed;
        this.listener = callback;
        this.existingProducts = products;
        this.searchParams = showcase;
        this.resultList = resultList;
        this.extras = items;
    }
}

/*
 * Handles the response to one page of a collection's products. When the response yields a g2_2
 * node whose l() is non-null, MergeCollectionsTask runs on the activity's UI thread with the
 * earlier products, the node, the collection id, the listener and the options. Any other outcome
 * is logged through ErrorReporter, and CallbackNotifyTask reports 0 to the listener on the UI
 * thread. All follow-up work leaves the calling thread only through runOnUiThread.
 */
package app.shopify;

import android.app.Activity;

import com.shopify.buy3.b_2;

import app.misc.ProductListCallback;
import app.model.Product;
import app.model.SearchOptions;
import io.realm.RealmList;

/**
 * The answer to one page of a collection's products (StartupManager.loadCollectionProducts): on the
 * UI thread the page is merged and saved (MergeCollectionsTask); a failed query or an unknown
 * collection tells the listener that nothing loaded.
 */
public final class CollectionProductsCallback implements kotlin.jvm.functions.Function1 {
    public final b_2.x7_2 query;
    public final ProductListCallback listener;
    public final Activity activity;
    public final RealmList<Product> products;
    public final String collectionId;
    public final SearchOptions options;

    public CollectionProductsCallback(b_2.x7_2 query, ProductListCallback listener, Activity activity,
                                      RealmList<Product> products, String collectionId, SearchOptions options) {
        this.query = query;
        this.listener = listener;
        this.activity = activity;
        this.products = products;
        this.collectionId = collectionId;
        this.options = options;
    }

    @Override
    public Object invoke(Object response) {
        r9.b_2 result = (r9.b_2) response;
        b_2.v5_2 node = null;
        // A node is read when the result is an r9.b_2.b_3 whose a.a is false, or whose a.a is true
        // but StartupManager.isAccessDenied accepts it. Any other result leaves node null and
        // falls to the failure branch.
        if (result instanceof r9.b_2.b_3 && !(((r9.b_2.b_3) result).a.a && !StartupManager.isAccessDenied(result))) {
            node = ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).n();
        }
        // A missing node and a g2_2 whose l() is null both count as failure, so
        // MergeCollectionsTask never receives a null l().
        if (node instanceof b_2.g2_2 && ((b_2.g2_2) node).l() != null) {
            activity.runOnUiThread(new MergeCollectionsTask(products, (b_2.g2_2) node, activity, collectionId, listener, options));
        } else {
            ErrorReporter.report(query, result, "Shopify", "getCollectionProducts", null);
            activity.runOnUiThread(new CallbackNotifyTask(listener, 0));
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Handles one page of a search on the UI thread. It reads the products connection from result,
 * converts its edges with ProductMapper.toProducts and saves them through
 * AppSessionHolder.saveProducts. DeferredProductCallback receives the save outcome together with
 * the running list, the connection, the edges and the search inputs. The next step can then extend
 * the list and carry the search on.
 */
package app.shopify;

import android.app.Activity;

import com.shopify.buy3.b_2;

import java.util.List;

import app.misc.AppSessionHolder;
import app.misc.ProductListCallback;
import app.misc.ProductMapper;
import app.model.Product;
import app.model.SearchOptions;
import io.realm.RealmList;
import io.realm.x0_2;

/**
 * One page of a title-and-tags search, on the UI thread: its products are stored (translated
 * first when translation is on), then added to the earlier pages, and ResultDispatchRunnable
 * decides whether to search on.
 */
public final class ProductTranslateCallback implements Runnable {
    public final x0_2 products;
    public final r9.b_2 result;
    public final Activity activity;
    public final String query;
    public final String collectionId;
    public final List tags;
    public final SearchOptions options;
    public final ProductListCallback callback;

    public ProductTranslateCallback(x0_2 products, r9.b_2 result, Activity activity, String query, String collectionId,
                                    List tags, SearchOptions options, ProductListCallback callback) {
        this.products = products;
        this.result = result;
        this.activity = activity;
        this.query = query;
        this.collectionId = collectionId;
        this.tags = tags;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null products is replaced by a fresh empty RealmList, so later steps always have a
        // list to add to and count.
        x0_2 accumulated = products != null ? products : new RealmList<>();
        // The casts assume result is an r9.b_2.b_3 whose data has a products field; any other
        // result throws a ClassCastException here.
        b_2.z6_2 connection = (b_2.z6_2) ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("products");
        List edges = connection.l();
        // An empty page ends the search at once: the callback gets the list so far, no cursor, its
        // size and false, and nothing is saved. For example, after 20 products from earlier pages,
        // an empty page reports 20 with no more pages.
        if (edges.isEmpty()) {
            callback.onProductsLoaded(accumulated, null, accumulated.size(), false);
            return;
        }
        RealmList<Product> page = ProductMapper.toProducts(edges);
        DeferredProductCallback next = new DeferredProductCallback(accumulated, connection, activity, query,
                collectionId, tags, edges, options, callback);
        AppSessionHolder.saveProducts(page, next);
    }
}

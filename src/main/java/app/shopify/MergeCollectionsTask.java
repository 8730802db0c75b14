/*
 * Maps the client's current product list to Product objects and saves them through
 * AppSessionHolder. The load then continues in MainThreadResultCallback, which gets a copy of the
 * products gathered so far. When the client returns no products, the listener instead gets an
 * empty list, a null last value, a count of zero and the client's has-next flag.
 */
package app.shopify;

import android.app.Activity;

import app.misc.AppSessionHolder;
import app.misc.ProductListCallback;
import app.misc.ProductMapper;
import app.model.SearchOptions;
import app.model.Product;

import com.shopify.buy3.b_2.g2_2;

import io.realm.RealmList;

public final class MergeCollectionsTask implements Runnable {
    public final RealmList collections;
    public final g2_2 client;
    public final Activity activity;
    public final String handle;
    public final ProductListCallback listener;
    public final SearchOptions settings;

    public MergeCollectionsTask(RealmList collections, g2_2 client,
                                Activity activity, String handle,
                                ProductListCallback listener, SearchOptions settings) {
        this.collections = collections;
        this.client = client;
        this.activity = activity;
        this.handle = handle;
        this.listener = listener;
        this.settings = settings;
    }

    @Override
    public void run() {
        RealmList previousProducts = collections;

        // A new list is filled so the caller's collections list is not changed here; a null
        // collections list starts from empty.
        RealmList accumulated = new RealmList<>();
        if (previousProducts != null) {
            accumulated.addAll(previousProducts);
        }

        // Only a non-empty page goes through mapping and saving; an empty one ends the load at
        // once.
        if (client.l().l().size() > 0) {
            RealmList<Product> products =
                    ProductMapper.toProducts(client.l().l());
            io.realm.n0_2.b0();

            // MainThreadResultCallback gets accumulated plus the context it needs to continue or finish
            // loading.
            AppSessionHolder.saveProducts(products,
                    new MainThreadResultCallback(accumulated, client, activity, handle, listener, settings));
        } else {
            RealmList empty = new RealmList();
            boolean hasNext = client.l().m().l();
            listener.onProductsLoaded(empty, null, 0, hasNext);
        }
    }
}

package app.shopify;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.shopify.buy3.b_2;

import java.util.List;

import app.misc.ProductListCallback;
import app.model.Product;
import app.model.SearchOptions;
import io.realm.RealmList;

/**
 * The end of one page of a product search: once the page's products are stored, the caller gets,
 * on the main thread, the products so far with the page's last cursor and whether more pages
 * follow.
 */
public final class ProductsSavedCallback implements ResultCallback {
    public final RealmList<Product> products;
    public final b_2.z6_2 page;
    public final Activity activity;
    public final List<b_2.c7_2> edges;
    public final SearchOptions options;
    public final ProductListCallback callback;

    public ProductsSavedCallback(RealmList<Product> products, b_2.z6_2 page, Activity activity, List<b_2.c7_2> edges,
                                 SearchOptions options, ProductListCallback callback) {
        this.products = products;
        this.page = page;
        this.activity = activity;
        this.edges = edges;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (success && args != null && args.length > 0 && args[0] != null) {
            products.addAll((List<Product>) args[0]);
        }
        String cursor = edges.get(edges.size() - 1).l();
        boolean hasMore = page.m().l();
        activity.runOnUiThread(() -> callback.onProductsLoaded(products, cursor, products.size(), hasMore));
    }
}

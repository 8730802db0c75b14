package app.shopify;

import android.app.Activity;

import com.shopify.buy3.b_2;

import app.misc.AppSessionHolder;
import app.misc.ProductListCallback;
import app.misc.ProductMapper;
import app.model.Product;
import app.model.SearchOptions;
import io.realm.RealmList;

/**
 * The answer to one page of a product search (StartupManager.searchProducts): on the UI thread the
 * page's products are saved and added to the earlier pages (CollectionLoadTask mode 1 through
 * MainThreadResultCallback); a failed query tells the listener that nothing loaded.
 */
public final class SearchResultCallback implements kotlin.jvm.functions.Function1 {
    public final b_2.x7_2 query;
    public final Activity activity;
    public final ProductListCallback listener;
    public final RealmList<Product> products;
    public final SearchOptions options;

    public SearchResultCallback(b_2.x7_2 query, Activity activity, ProductListCallback listener,
                                RealmList<Product> products, SearchOptions options) {
        this.query = query;
        this.activity = activity;
        this.listener = listener;
        this.products = products;
        this.options = options;
    }

    @Override
    public Object invoke(Object response) {
        r9.b_2 result = (r9.b_2) response;
        if (!(result instanceof r9.b_2.b_3) || (((r9.b_2.b_3) result).a.a && !StartupManager.isAccessDenied(result))) {
            ErrorReporter.report(query, result, "Shopify", "getShopifySearchProducts", null);
            activity.runOnUiThread(new CallbackNotifyTask(listener, 0));
            return kotlin.Unit.INSTANCE;
        }
        b_2.z6_2 connection = (b_2.z6_2) ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("products");
        activity.runOnUiThread(() -> {
            RealmList accumulated = products != null ? products : new RealmList<>();
            if (connection.l().isEmpty()) {
                // No edge to take a cursor from: what was found so far is the whole result.
                listener.onProductsLoaded(accumulated, null, accumulated.size(), false);
                return;
            }
            AppSessionHolder.saveProducts(ProductMapper.toProducts(connection.l()),
                    new MainThreadResultCallback(accumulated, connection, activity, connection.l(), options, listener));
        });
        return kotlin.Unit.INSTANCE;
    }
}

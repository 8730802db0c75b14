/*
 * Runs one of two startup steps, chosen by which constructor set mode. Mode 0 copies cached
 * products into a fresh list, reads the products connection from a query result, maps its edges to
 * Product models and saves them, continuing in ProductsSavedCallback; with no edges it reports an
 * empty list straight away. Mode 1 opens a deferred app link at most once, guarded by a stored
 * preference flag, and otherwise sets up menus from the initial data, theme config and shop
 * settings. The five shared fields hold different types in each mode.
 */
package app.shopify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import applinks.DeferredAppLink;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;


import app.misc.AppSessionHolder;
import app.misc.ProductListCallback;
import app.misc.ProductMapper;

import io.realm.RealmList;
import io.swagger.client.model.InitialDataConfigDto;
import io.swagger.client.model.ThemeConfigDTO;

import java.util.List;
import java.util.Objects;

import app.model.Product;
import app.model.SearchOptions;
import model.ShopSettings;

public final class StartupTask implements Runnable {
    /**
     * mode 0 comes from the product-list constructor and 1 from the manager constructor; run casts
     * the shared fields by it, so a field's name may not match its mode-0 content, e.g.
     * initialData holds the Activity.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object initialData;
    public final Object themeConfig;
    public final Object listener;

    @Override
    public final void run() {
        switch (mode) {
        case 0 -> {
            RealmList cachedProducts = (RealmList) target;
            r9.b_2 result = (r9.b_2) payload;
            Activity activity = (Activity) initialData;
            SearchOptions options = (SearchOptions) themeConfig;
            ProductListCallback callback = (ProductListCallback) listener;
            // A fresh list receives the cached products, so the cached list itself is not
            // modified; a null cache simply starts this list empty.
            final RealmList<Product> products = new RealmList<Product>();
            if (cachedProducts != null) {
                products.addAll(cachedProducts);
            }
            // Walks the raw result down to its products field; a result of any other shape fails
            // these casts with ClassCastException.
            b_2.z6_2 data = (b_2.z6_2)
                    ((b_2.w7_2) ((r9.b_2.b_3) result).a.b).c("products");
            List<b_2.c7_2> edges = data.l();
            if (edges.size() > 0) {
                RealmList<Product> models = ProductMapper.fromEdges(edges);
                io.realm.n0_2.b0();
                // The mapped models are saved, and the merged list, response data, activity,
                // edges, options and callback are handed to ProductsSavedCallback; this task does
                // nothing after that call.
                AppSessionHolder.saveProducts(models,
                        new ProductsSavedCallback(products, data, activity, edges, options, callback));
            } else {
                // With no edges nothing is saved, and the callback gets an empty list, null, 0 and
                // a value read from the response data.
                callback.onProductsLoaded(new RealmList<>(), null, 0, data.m().l());
            }
        }
        default -> {
            StartupManager manager = (StartupManager) target;
            DeferredAppLink appLink = (DeferredAppLink) payload;
            InitialDataConfigDto initialDataConfig = (InitialDataConfigDto) initialData;
            ThemeConfigDTO themeConfigDto = (ThemeConfigDTO) themeConfig;
            ShopSettings shopSettings = (ShopSettings) listener;
            Objects.requireNonNull(manager);

            // The flag limits link handling to the first run that has a link with a target URI;
            // once it is set, later runs go straight to setupMenus.
            boolean isFbDefferedDeeplinkDone = BelritoApplication.instance.preferences.getBoolean("fb_deffered_deeplink", false);
            // Handle fb deffered deeplink
            if (!isFbDefferedDeeplinkDone && appLink != null) {
                // A link without a target URI falls through to setupMenus exactly as if there were
                // no link.
                final Uri link = appLink.targetUri;
                if (link != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(link);
                        StartupManager.appContext.startActivity(intent);
                    } catch (Exception e) {
                        Log.i("sadas", "wasds");
                        manager.setupMenus(initialDataConfig, themeConfigDto, shopSettings);
                    }
                    // The flag is written on both the opened and the failed path, so a link whose
                    // activity could not be started is not retried.
                    BelritoApplication.instance.preferences.edit().putBoolean("fb_deffered_deeplink", true).apply();
                    // An opened link returns without calling setupMenus in this run; a link that
                    // could not be opened has gone on to setupMenus above.
                    return;
                }
            }

            // Reached when the flag is already set, when no link was given, or when the link has
            // no target URI.
            manager.setupMenus(initialDataConfig, themeConfigDto, shopSettings);
        }
        }
    }

    public StartupTask(StartupManager manager, DeferredAppLink appLink, InitialDataConfigDto initialData, ThemeConfigDTO themeConfig, ShopSettings listener) {
        mode = 1;
        this.target = manager;
        this.payload = appLink;
        this.initialData = initialData;
        this.themeConfig = themeConfig;
        this.listener = listener;
    }

    /**
     * In mode 0 the fields map as target = cached products, payload = result, initialData =
     * activity, themeConfig = options and listener = callback.
     */
    public StartupTask(RealmList cachedProducts, r9.b_2 result, Activity activity, SearchOptions options, ProductListCallback callback) {
        mode = 0;
        this.target = cachedProducts;
        this.payload = result;
        this.initialData = activity;
        this.themeConfig = options;
        this.listener = callback;
    }
}

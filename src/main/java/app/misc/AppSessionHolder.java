package app.misc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

import app.actions.TaskRunnable;
import app.callbacks.CallbackTask;
import app.model.AppConfig;
import app.model.CategoryEntity;
import app.model.MenuCategory;
import app.model.Page;
import app.model.Product;
import app.model.ProductOption;
import app.model.PushInfo;
import app.model.Showcase;
import app.model.StoreUser;
import app.shopify.ListActionRunnable;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.i1_2;
import io.realm.n0_2;
import io.realm.z0_2;
import model.KeyValueEntry;
import model.OfflineNotification;
import model.ShopConfigEntity;
import model.ShopSettings;
import model.StoreInfo;

/**
 * The app's stored session and settings: the app settings, the shop config, the customer, the
 * menu, products, collections, pages and push info kept in Realm. Language choices live in the
 * preferences, where AppUtil.getLanguage reads them.
 */
public final class AppSessionHolder {

    private AppSessionHolder() {
    }

    /** The app settings the backend sent at startup, or null before the first load. */
    public static ShopSettings getAppSettings(n0_2 realm) {
        return new RealmQuery<>(realm, ShopSettings.class).d();
    }

    /** The shop's config (domain, currency, locales), or null before the first load. */
    public static ShopConfigEntity getShopConfig(n0_2 realm) {
        return new RealmQuery<>(realm, ShopConfigEntity.class).d();
    }

    /** The signed-in customer, or null. */
    public static StoreUser getCurrentUser(n0_2 realm) {
        return new RealmQuery<>(realm, StoreUser.class).d();
    }

    /** The signed-in customer in the default Realm, or null. */
    public static StoreUser getCurrentUser() {
        return getCurrentUser(n0_2.b0());
    }

    /** The stored products the customer marked as favourites. */
    public static RealmResults<Product> getFavorites(n0_2 realm) {
        return new RealmQuery<>(realm, Product.class).b("favorite", Boolean.TRUE).c();
    }

    /** The menu entries in menu order. */
    public static RealmResults<MenuCategory> getMenuCategories(n0_2 realm) {
        return new RealmQuery<>(realm, MenuCategory.class).h("sequence", i1_2.ASCENDING).c();
    }

    /** The stored product with this id, or null. */
    public static Product findProduct(n0_2 realm, String productId) {
        return new RealmQuery<>(realm, Product.class).b("id", productId).d();
    }

    /** The stored product with this handle, or null. */
    public static Product findProductByHandle(n0_2 realm, String handle) {
        return new RealmQuery<>(realm, Product.class).b("handle", handle).d();
    }

    /** The stored collection with this handle, or null. */
    public static CategoryEntity findCategoryByHandle(n0_2 realm, String handle) {
        return new RealmQuery<>(realm, CategoryEntity.class).b("handle", handle).d();
    }

    /** The stored product that has a variant with this id, or null. */
    public static Product findProductByVariant(String variantId) {
        for (Product product : new RealmQuery<>(n0_2.b0(), Product.class).c()) {
            if (product.variants == null) {
                continue;
            }
            for (ProductOption variant : product.variants) {
                if (variant.getId() != null && variant.getId().equals(variantId)) {
                    return product;
                }
            }
        }
        return null;
    }

    /** The stored page (product tab) with this handle, or null. */
    public static Page findTab(String handle) {
        return new RealmQuery<>(n0_2.b0(), Page.class).b("handle", handle).d();
    }

    /** The welcome push: the app settings' first offline notification, or null. */
    public static OfflineNotification getWelcomePush() {
        ShopSettings settings = getAppSettings(n0_2.b0());
        return settings == null || settings.offlineNotifications == null || settings.offlineNotifications.isEmpty()
                ? null : settings.offlineNotifications.get(0);
    }

    /** The welcome push as a notification: its title, its message and its "link" parameter; or null. */
    public static PushInfo getPushInfo() {
        OfflineNotification welcome = getWelcomePush();
        if (welcome == null) {
            return null;
        }
        PushInfo push = new PushInfo();
        push.title = welcome.title;
        push.content = welcome.message;
        for (KeyValueEntry parameter : welcome.parameters != null ? welcome.parameters : List.<KeyValueEntry>of()) {
            if ("link".equals(parameter.key)) {
                push.link = parameter.value;
            }
        }
        return push;
    }

    /** The list layout style of the app settings ("SQUARE" or another style); empty when unset. */
    public static String readLayoutStyle() {
        ShopSettings settings = getAppSettings(n0_2.b0());
        return settings != null && settings.layoutStyle != null ? settings.layoutStyle : "";
    }

    /** Stores the page, translated first when translation is on, and hands it on on the main thread. */
    public static void savePage(Page page, ResultCallback callback) {
        if (TranslationApi.isTranslationEnabled()) {
            TranslationTasks.translatePage(page, new MainThreadPageCallback(callback, page));
        } else {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(page, callback));
        }
    }

    /** Stores the product, replacing the stored one with the same id. */
    public static void storeProduct(Product product) {
        storeAll(java.util.Collections.singletonList(product));
    }

    /** Stores the page, replacing the stored one with the same id. */
    public static void storePage(Page page) {
        storeAll(java.util.Collections.singletonList(page));
    }

    /**
     * Stores the product, translated first when translation is on (then on the main thread), and
     * reports true with it.
     */
    public static void saveProduct(Product product, ResultCallback callback) {
        if (TranslationApi.isTranslationEnabled()) {
            TranslationTasks.translateProduct(product, new ProductCallback(callback, product));
        } else {
            new TaskRunnable(product, callback).run();
        }
    }

    /**
     * Stores the products, translated first when translation is on (then on the main thread), and
     * reports true with them.
     */
    public static void saveProducts(List products, ResultCallback callback) {
        if (TranslationApi.isTranslationEnabled()) {
            TranslationTasks.translateProducts(products, new ProductsCallback(callback, products));
        } else {
            new ListActionRunnable(products, callback, 1).run();
        }
    }

    /** Stores the collections in one transaction. */
    public static void saveCollections(List collections) {
        storeAll(collections);
    }

    /** Stores the items in one transaction, then reports true, or false when the write failed. */
    public static void syncItems(List items, ResultCallback callback) {
        try {
            storeAll(items);
        } catch (RuntimeException e) {
            callback.onResult(false);
            return;
        }
        callback.onResult(true);
    }

    /** Stores the objects of the list in one transaction, each replacing its stored copy. */
    public static void storeItems(List items) {
        storeAll(items);
    }

    private static void storeAll(List items) {
        if (items == null) {
            return;
        }
        n0_2 realm = n0_2.b0();
        realm.beginTransaction();
        try {
            for (Object item : items) {
                if (item instanceof z0_2) {
                    realm.a0((z0_2) item);
                }
            }
        } finally {
            realm.commitTransaction();
        }
    }

    /**
     * Clears the stored data. With settingsOnly, only the app config rows (settings, store info,
     * shop config, integrations) go, so they can be written afresh; otherwise everything goes, but
     * the signed-in customer stays when keepCustomer is set.
     */
    public static void clearDatabase(n0_2 realm, Context context, boolean keepCustomer, boolean settingsOnly) {
        StoreUser customer = keepCustomer ? getCurrentUser(realm) : null;
        realm.beginTransaction();
        try {
            if (settingsOnly) {
                deleteAll(realm, ShopSettings.class);
                deleteAll(realm, StoreInfo.class);
                deleteAll(realm, ShopConfigEntity.class);
                deleteAll(realm, AppConfig.class);
            } else {
                for (io.realm.c1_2 stored : new RealmQuery<>(realm, io.realm.c1_2.class).c()) {
                    if (stored != customer) {
                        stored.gc();
                    }
                }
            }
        } finally {
            realm.commitTransaction();
        }
    }

    private static void deleteAll(n0_2 realm, Class<? extends io.realm.c1_2> modelClass) {
        for (io.realm.c1_2 stored : new RealmQuery<>(realm, modelClass).c()) {
            stored.gc();
        }
    }

    /**
     * Translates the showcase names through LangShop or Weglot when translation is on, stores the
     * showcases and reports true with them (as they came when no translation runs or it fails).
     */
    public static void translateShowcases(List<Showcase> showcases, ResultCallback callback) {
        ArrayList<TranslationItem> items = TranslationApi.showcaseItems(showcases);
        ResultCallback store = new TranslatedListCallback(callback, showcases);
        if (!TranslationApi.isTranslationEnabled()) {
            store.onResult(false);
        } else if (AppConfig.isLangShopEnabled()) {
            TranslationApi.sendTranslationRequest(System.getProperty("langshop.url", "https://api.langshop.app") + "/translate",
                    items, new ResultRouter(items, showcases, store, 1));
        } else {
            TranslationApi.sendWeglotRequest(TranslationApi.buildTranslateUrl(), items, new ListMergeCallback(items, showcases, store));
        }
    }

    /**
     * On the main thread, stores the translated list, or the list as it came when no translation
     * came back, and passes it on with true.
     */
    public static class TranslatedListCallback implements ResultCallback {
        public final ResultCallback next;
        public final List items;

        public TranslatedListCallback(ResultCallback next, List items) {
            this.next = next;
            this.items = items;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            new Handler(Looper.getMainLooper()).post(new ConditionalCallbackRunnable(success, results, next, items, 3));
        }
    }

    /** Stores translated blogs. */
    public static class BlogsCallback extends TranslatedListCallback {
        public BlogsCallback(ResultCallback next, List blogs) {
            super(next, blogs);
        }
    }

    /** Stores translated collections. */
    public static class CategoriesCallback extends TranslatedListCallback {
        public CategoriesCallback(ResultCallback next, List categories) {
            super(next, categories);
        }
    }

    /** Stores translated products. */
    public static class ProductsCallback extends TranslatedListCallback {
        public ProductsCallback(ResultCallback next, List products) {
            super(next, products);
        }
    }

    /**
     * On the main thread, stores the translated product, or the product as it came when no
     * translation came back, and passes it on with true.
     */
    public static class ProductCallback implements ResultCallback {
        public final ResultCallback next;
        public final Product product;

        public ProductCallback(ResultCallback next, Product product) {
            this.next = next;
            this.product = product;
        }

        @Override
        public void onResult(boolean success, @Nullable Object... results) {
            new Handler(Looper.getMainLooper()).post(new CallbackTask(success, results, next, product));
        }
    }

    /** The language the customer picked. */
    public static void setLanguage(String language) {
        BelritoApplication.instance.preferences.edit().putString("language", language).apply();
    }

    public static void setLanguageChanged(Boolean changed) {
        BelritoApplication.instance.preferences.edit()
                .putBoolean("languageChanged", changed != null && changed).apply();
    }

    /** The shop's primary language, used until the customer picks one. */
    public static void setDefaultLanguage(String language) {
        BelritoApplication.instance.preferences.edit().putString("defaultLanguage", language).apply();
    }

    public static void setMultiLanguageEnabled(Boolean enabled) {
        BelritoApplication.instance.preferences.edit()
                .putBoolean("multiLanguageEnabled", enabled != null && enabled).apply();
    }
}

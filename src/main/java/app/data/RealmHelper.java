package app.data;

import java.util.ArrayList;
import java.util.Date;

import app.misc.AppSessionHolder;
import app.misc.TranslationApi;
import app.misc.TranslationTasks;
import app.model.MenuCategory;
import app.model.StoreUser;
import app.shopify.ResultCallback;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.n0_2;
import io.realm.x0_2;
import model.ShopSettings;

/**
 * Reads and writes the stored customer token, collections, blog articles and menu data.
 */
public final class RealmHelper {

    private RealmHelper() {
    }

    /** Keeps the renewed customer access token and its expiry on the signed-in customer. */
    public static void saveAccessToken(n0_2 realm, String token, Date expiresAt) {
        StoreUser user = AppSessionHolder.getCurrentUser(realm);
        realm.beginTransaction();
        try {
            user.customerToken = token;
            user.tokenExpiry = expiresAt;
            realm.a0(user);
        } finally {
            realm.p();
        }
    }

    /** Stores the collections in one transaction, then reports true, or false when the write failed. */
    public static void saveCollections(ArrayList collections, ResultCallback callback) {
        AppSessionHolder.syncItems(collections, callback);
    }

    /**
     * Stores the blog articles in one transaction (their titles and excerpts translated first when a
     * translation service is on and answers), then reports true, or false when the write failed.
     */
    public static void saveBlogArticles(x0_2 articles, ResultCallback callback) {
        if (TranslationApi.isTranslationEnabled()) {
            TranslationTasks.translateBlogs(articles, new AppSessionHolder.BlogsCallback((translated, values) -> callback.onResult(true), articles));
            return;
        }
        AppSessionHolder.syncItems(articles, callback);
    }

    /** The stored app settings, which hold the pages linked from the menu settings. */
    public static ShopSettings getMenuSettings(n0_2 realm) {
        return new RealmQuery<>(realm, ShopSettings.class).d();
    }

    /** The stored menu entries in menu order. */
    public static RealmResults<MenuCategory> getMenuItems(n0_2 realm) {
        return AppSessionHolder.getMenuCategories(realm);
    }
}

package app.search;

import java.util.HashMap;
import java.util.List;

import app.callbacks.CallbackTask;
import app.misc.BooleanCallback;
import app.model.Product;
import io.realm.RealmList;
import models.Category;

/**
 * Keeps the products a category list shows: the page's products are synced, then the category is
 * stored with all of them (CallbackTask kind 12); the callback hears the outcome.
 */
public final class CategoryCache {

    private CategoryCache() {
    }

    public static void save(String categoryId, List<Product> shown, List<Product> page, BooleanCallback callback) {
        Category category = new Category();
        category.id = categoryId;
        RealmList<Product> items = new RealmList<>();
        items.addAll(shown);
        HashMap<Category, RealmList<Product>> categoryItems = new HashMap<>();
        categoryItems.put(category, items);
        new CallbackTask(true, page, categoryItems, callback).run();
    }
}

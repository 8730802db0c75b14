/*
 * Takes the response to a collectionByHandle query. A found collection becomes a ContentItem of
 * type COLLECTION appended to items, and is then stored through CollectionStore.saveAll. The
 * outcome reaches callback through a ThreadedResultCallback that wraps a BooleanResultCallback. It
 * is built before the branch, so the not-found path and the save path both report with the same
 * handle, found flag, query and result.
 */
package app.shopify;

import android.content.Context;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

import java.util.ArrayList;

import app.common.CollectionStore;
import app.common.ShopifyModelConverter;
import app.misc.BooleanCallback;
import app.model.CategoryEntity;
import model.ContentItem;

/**
 * The answer to a handle lookup: the collection found is added to the items and stored, and the
 * caller hears on the main thread (ThreadedResultCallback) whether it was found.
 */
public final class HandleQueryCallback implements kotlin.jvm.functions.Function1 {
    public final b_2.x7_2 query;
    public final BooleanCallback callback;
    public final ArrayList<ContentItem> items;
    public final Context context;

    public HandleQueryCallback(b_2.x7_2 query, BooleanCallback callback, ArrayList<ContentItem> items, Context context) {
        this.query = query;
        this.callback = callback;
        this.items = items;
        this.context = context;
    }

    @Override
    public Object invoke(Object result) {
        r9.b_2 graphResult = (r9.b_2) result;
        b_2.g2_2 collection = null;
        // collectionByHandle is read only when the result is an r9.b_2.b_3 with a.a false. Any
        // other response is handled exactly like a handle with no collection.
        if (graphResult instanceof r9.b_2.b_3 && !((r9.b_2.b_3) graphResult).a.a) {
            collection = (b_2.g2_2) ((b_2.w7_2) ((r9.b_2.b_3) graphResult).a.b).c("collectionByHandle");
        }
        ThreadedResultCallback answer = new ThreadedResultCallback(new BooleanResultCallback(callback),
                collection != null ? (String) collection.c("handle") : null, collection != null, query, graphResult);
        // With no collection, answer gets false and no args at once, so items is left untouched
        // and nothing is saved.
        if (collection == null) {
            answer.onResult(false, (Object[]) null);
            return kotlin.Unit.INSTANCE;
        }
        CategoryEntity category = ShopifyModelConverter.toCollection(collection, BelritoApplication.instance.categories);
        ContentItem item = new ContentItem();
        item.type = "COLLECTION";
        item.id = category.id;
        item.handle = category.handle;
        item.title = category.name;
        items.add(item);
        ArrayList<CategoryEntity> collections = new ArrayList<>();
        collections.add(category);
        // answer is the callback handed to saveAll, so the reported outcome follows the store
        // write. items has already grown before the save is started.
        CollectionStore.saveAll(collections, answer);
        return kotlin.Unit.INSTANCE;
    }
}

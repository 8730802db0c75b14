/*
 * Runs on the main looper after a collections query succeeds. It converts the query payload into
 * app collections using the application's category list and appends them to the shared collections
 * list. It then saves that whole list through CollectionStore and forwards the save's success flag
 * to the callback.
 */
package app.shopify;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback;
import app.common.CollectionStore;
import app.common.ShopifyModelConverter;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;

public class CollectionsTask implements Runnable {
    public final r9.b_2 result;
    public final ArrayList collections;
    public final BooleanCallback callback;

    public CollectionsTask(
            r9.b_2 result,
            ArrayList collections,
            BooleanCallback callback) {
        this.result = result;
        this.collections = collections;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The casts assume result is a b_3 whose a.b is a w7_2; CollectionsLoadHandler checks the
        // first of these before posting this task.
        List<com.shopify.buy3.b_2.v5_2> payload = ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b).o();
        collections.addAll(ShopifyModelConverter.convertCollections(payload, BelritoApplication.instance.categories));
        io.realm.n0_2.b0();
        CollectionStore.saveAll(collections, new ResultCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... args) {
                callback.onResult2(success);
            }
        });
    }
}

/*
 * Main-looper task that appends the collections converted from a query result to the shared list,
 * saves the whole list through CollectionStore and reports the save result. It reports only when
 * this task's requestId still matches the shared pendingCount at the time the save completes.
 * Apart from that check it does the same work as CollectionsTask.
 */
package app.shopify;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback;
import app.common.CollectionStore;
import app.common.ShopifyModelConverter;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProductsLoadTask implements Runnable {
    public final r9.b_2 result;
    public final ArrayList collections;
    /**
     * Read when the save finishes, not when the task starts; for example, if it has moved from 2
     * to 3 by then, the task with requestId 2 stays silent.
     */
    public final AtomicInteger pendingCount;
    public final int requestId;
    public final BooleanCallback listener;

    public ProductsLoadTask(
            r9.b_2 result,
            ArrayList collections,
            AtomicInteger pendingCount,
            int requestId,
            BooleanCallback listener) {
        this.result = result;
        this.collections = collections;
        this.pendingCount = pendingCount;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<com.shopify.buy3.b_2.v5_2> payload = ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b).o();
        // Appends to the shared list, so entries already in collections are kept and saved again with
        // the new ones.
        collections.addAll(ShopifyModelConverter.convertCollections(payload, BelritoApplication.instance.categories));
        io.realm.n0_2.b0();
        CollectionStore.saveAll(collections, new ResultCallback() {
            @Override
            public void onResult(boolean success, @Nullable Object... args) {
                // only the latest request reports back
                if (pendingCount.get() == requestId) {
                    listener.onResult2(success);
                }
            }
        });
    }
}

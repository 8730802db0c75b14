package app.shopify;

import com.belrito.BelritoApplication;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.CollectionStore;
import app.common.ShopifyModelConverter;
import app.misc.BooleanCallback2;

/**
 * One of several getCollectionsByIds answers, on the main thread: its collections join the shared
 * list, and the answer that brings the shared counter to expected saves them all and tells the
 * listener.
 */
public final class CollectionsResultTask implements Runnable {
    public final r9.b_2 result;
    public final ArrayList collected;
    public final AtomicInteger counter;
    public final int expected;
    public final BooleanCallback2 listener;

    public CollectionsResultTask(r9.b_2 result, ArrayList collected, AtomicInteger counter, int expected,
                                 BooleanCallback2 listener) {
        this.result = result;
        this.collected = collected;
        this.counter = counter;
        this.expected = expected;
        this.listener = listener;
    }

    @Override
    public void run() {
        collected.addAll(ShopifyModelConverter.convertCollections(
                ((com.shopify.buy3.b_2.w7_2) ((r9.b_2.b_3) result).a.b).o(), BelritoApplication.instance.categories));
        if (counter.incrementAndGet() == expected) {
            CollectionStore.saveAll(collected, (success, args) -> listener.onResult(true));
        }
    }
}

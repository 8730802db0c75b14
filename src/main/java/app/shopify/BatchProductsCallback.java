package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.shopify.buy3.b_2;

import java.util.concurrent.atomic.AtomicInteger;

import app.misc.BooleanCallback2;

/**
 * The answer to one batch of a products-by-ids load: the products are saved on the main thread
 * (ProductFetchTask), and the caller hears once every batch sharing the counter has finished.
 */
public final class BatchProductsCallback implements kotlin.jvm.functions.Function1 {
    public final b_2.x7_2 query;
    public final AtomicInteger finishedBatches;
    public final int batchCount;
    public final BooleanCallback2 callback;

    public BatchProductsCallback(b_2.x7_2 query, AtomicInteger finishedBatches, int batchCount, BooleanCallback2 callback) {
        this.query = query;
        this.finishedBatches = finishedBatches;
        this.batchCount = batchCount;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object result) {
        MainThreadCallback batchDone = new MainThreadCallback(finishedBatches, batchCount, callback);
        new Handler(Looper.getMainLooper()).post(new ProductFetchTask((r9.b_2) result, query, batchDone::onResult, 0));
        return kotlin.Unit.INSTANCE;
    }
}

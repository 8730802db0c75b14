/*
 * Moves a result onto the Android main thread by posting a ProductDetailTask built from the
 * counter, the result flag, the request id and the callback; the extra args are not passed on.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.ProductDetailTask;
import app.misc.BooleanCallback2;

import java.util.concurrent.atomic.AtomicInteger;

public class MainThreadCallback implements ResultCallback {

    /**
     * Passed by reference into each ProductDetailTask, so changes made there are seen through this
     * field too.
     */
    public final AtomicInteger counter;
    public final int requestId;
    public final BooleanCallback2 callback;

    public MainThreadCallback(AtomicInteger counter, int requestId, BooleanCallback2 callback) {
        this.counter = counter;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... args) {
        (new Handler(Looper.getMainLooper()))
                .post(new ProductDetailTask(counter, result, requestId, callback));
    }
}

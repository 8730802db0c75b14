package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.belrito.task.DispatchTask;

/**
 * The answer to a blog's article page: handed on the main thread to DispatchTask, which saves the
 * articles and reports [articles, cursor of the last one, whether more follow] to the callback.
 */
public final class QueryResultCallback implements kotlin.jvm.functions.Function1 {
    public final ResultCallback callback;
    public final com.shopify.buy3.b_2.x7_2 query;

    public QueryResultCallback(ResultCallback callback, com.shopify.buy3.b_2.x7_2 query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public Object invoke(Object result) {
        // The blog branch of DispatchTask takes a BooleanResultCallback; this one passes the whole
        // report, not only the flag, on to the callback.
        BooleanResultCallback target = new BooleanResultCallback(null) {
            @Override
            public void onResult(boolean success, Object... values) {
                callback.onResult(success, values);
            }
        };
        new Handler(Looper.getMainLooper()).post(new DispatchTask((r9.b_2) result, target, query));
        return kotlin.Unit.INSTANCE;
    }
}

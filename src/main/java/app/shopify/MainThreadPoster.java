/*
 * Receives a graph query result and posts a ProductFetchTask for it to the main looper, so the
 * follow-up work runs there rather than on the thread that delivered the result. Every task gets
 * the same client and callback, and only the last constructor argument changes with kind.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.misc.BooleanCallback2;

public final class MainThreadPoster implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final com.shopify.buy3.b_2.x7_2 client;
    public final BooleanCallback2 callback;

    @Override
    public final Object invoke(Object result) {
        // Traced mapping: kind 0 passes 2, kind 1 passes 0, and any other kind passes 1 as
        // ProductFetchTask's last argument.
        switch (kind) {
            case 0:
                {
                    r9.b_2 graphResult = (r9.b_2) result;
                    new Handler(Looper.getMainLooper()).post(new ProductFetchTask(graphResult, client, callback, 2));
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    r9.b_2 graphResult = (r9.b_2) result;
                    new Handler(Looper.getMainLooper()).post(new ProductFetchTask(graphResult, client, callback, 0));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    r9.b_2 graphResult = (r9.b_2) result;
                    new Handler(Looper.getMainLooper()).post(new ProductFetchTask(graphResult, client, callback, 1));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public MainThreadPoster(com.shopify.buy3.b_2.x7_2 client, BooleanCallback2 callback, int kind) {
        this.kind = kind;
        this.client = client;
        this.callback = callback;
    }
}

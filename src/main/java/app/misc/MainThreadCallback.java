package app.misc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.List;

import app.shopify.ResultCallback;

/**
 * Stores the result (or the fallback list) in the session holder and passes
 * it to the original callback on the main thread.
 */
public class MainThreadCallback implements ResultCallback {
    public final ResultCallback callback;
    public final List items;

    public MainThreadCallback(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... results) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The list is stored before the callback runs, so the callback sees it in the
                // session holder.
                if(success) {
                    AppSessionHolder.storeItems((List) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    AppSessionHolder.storeItems(items);
                    callback.onResult(true, items);
                }
            }
        });
    }
}

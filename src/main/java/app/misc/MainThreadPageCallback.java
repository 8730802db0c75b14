/*
 * Hands a ResultCallback's result over to the main thread: each onResult posts a CallbackTask
 * carrying the success flag, arguments, wrapped callback and page.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.callbacks.CallbackTask;
import app.model.Page;
import app.shopify.ResultCallback;

public class MainThreadPageCallback implements ResultCallback {
    public final Page data;
    public final ResultCallback callback;

    public MainThreadPageCallback(ResultCallback callback, Page data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        // The handler is bound to the main looper, so the task runs there whatever thread reported
        // the result.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CallbackTask(success, args, callback, data));
    }
}

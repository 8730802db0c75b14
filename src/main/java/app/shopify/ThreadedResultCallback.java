/*
 * Moves a result to the main thread. Each onResult posts a ResultDispatchTask holding the success
 * flag, the args and the values captured at construction: delegate, handle, flag, client and
 * result. The work in ResultDispatchTask therefore runs on the main looper, not on the caller's
 * thread.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;


import com.shopify.buy3.b_2.x7_2;

public final class ThreadedResultCallback implements ResultCallback {
    public final ResultCallback delegate;
    public final String handle;
    public final boolean flag;
    public final x7_2 client;
    public final r9.b_2 result;

    public ThreadedResultCallback(ResultCallback delegate, String handle, boolean flag,
                                  x7_2 client, r9.b_2 result) {
        this.delegate = delegate;
        this.handle = handle;
        this.flag = flag;
        this.client = client;
        this.result = result;
    }

    @Override
    public void onResult(boolean success, Object[] args) {
        (new Handler(Looper.getMainLooper())).post(new ResultDispatchTask(success, delegate, args, handle,
                flag, client, result));
    }
}

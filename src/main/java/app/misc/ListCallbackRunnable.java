package app.misc;

import java.util.List;

import app.shopify.ResultCallback;

/**
 * Stores the list in the session holder and passes it to a result callback.
 */
public class ListCallbackRunnable implements Runnable {
    public final List items;
    public final ResultCallback callback;

    public ListCallbackRunnable(List items, ResultCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    /**
     * Stores the list before the callback runs and always reports success as true.
     */
    @Override
    public void run() {
        AppSessionHolder.storeItems(items);
        callback.onResult(true, items);
    }
}

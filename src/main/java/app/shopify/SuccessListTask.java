package app.shopify;

import java.util.List;

/**
 * The app-config item list, answered on the main thread: the caller gets true with the list.
 */
public final class SuccessListTask implements Runnable {
    public final ResultCallback callback;
    public final List items;

    public SuccessListTask(ResultCallback callback, List items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        callback.onResult(true, items);
    }
}

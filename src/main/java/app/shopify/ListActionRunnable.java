/*
 * Delivers a list to a ResultCallback as a success. Mode 0 passes the list straight through, while
 * every other mode first hands it to AppSessionHolder.storeItems.
 */
package app.shopify;

import app.misc.AppSessionHolder;

import java.util.List;

public final class ListActionRunnable implements Runnable {
    public final int mode;
    public final ResultCallback callback;
    public final List items;

    /**
     * This constructor fixes mode at 0, so run skips storing.
     */
    public ListActionRunnable(ResultCallback callback, List items) {
        this.mode = 0;
        this.callback = callback;
        this.items = items;
    }

    /**
     * All three branches assign the same two fields; only mode changes what run does.
     */
    public ListActionRunnable(List items, ResultCallback callback, int mode) {
        this.mode = mode;
        if (mode != 2) {
            if (mode != 3) {
                this.items = items;
                this.callback = callback;
                return;
            }
            this.items = items;
            this.callback = callback;
            return;
        }
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The List goes into the varargs as a single element, so args[0] is the list
                // itself, not its items.
                this.callback.onResult(true, this.items);
                return;
            case 1: {
                AppSessionHolder.storeItems(items);
                callback.onResult(true, items);
                return;
            }
            case 2: {
                AppSessionHolder.storeItems(items);
                callback.onResult(true, items);
                return;
            }
            case 3: {
                AppSessionHolder.storeItems(items);
                callback.onResult(true, items);
                return;
            }
            default: {
                AppSessionHolder.storeItems(items);
                callback.onResult(true, items);
                return;
            }
        }
    }
}

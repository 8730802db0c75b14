/*
 * Publishes a list to the session holder and to a result callback, choosing between a freshly
 * received list and a fallback. On success the first element of results is taken as the list;
 * otherwise the fallback items supplied at construction are used. Every mode, including values
 * outside 0 to 2, runs the same two steps: store first, then call back with a true flag. The mode
 * therefore changes nothing observable.
 */
package app.misc;

import java.util.List;

import app.shopify.ResultCallback;

/**
 * Stores either the received list or the fallback list in the session holder
 * (the store method depends on the mode) and passes it to the callback.
 */
public final class ConditionalCallbackRunnable implements Runnable {
    public final ResultCallback callback;
    public final Object[] results;
    public final List items;
    public final boolean success;
    public final int mode;

    public ConditionalCallbackRunnable(boolean success, Object[] results, ResultCallback callback, List items, int mode) {
        this.mode = mode;
        this.success = success;
        this.results = results;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void run() {
        // Storing before the callback means anything the callback triggers already sees the new
        // list in the session holder.
        switch (this.mode) {
            case 0:
                if (success) {
                    // When success is true, results must be non-null and non-empty and hold a List
                    // at index 0, or this line throws before anything is stored or reported.
                    AppSessionHolder.storeItems((List) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    AppSessionHolder.storeItems(items);
                    callback.onResult(true, items);
                }
                return;
            case 1:
                if (success) {
                    AppSessionHolder.storeItems((List) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    AppSessionHolder.storeItems(items);
                    callback.onResult(true, items);
                }
                return;
            case 2:
                if (success) {
                    AppSessionHolder.storeItems((List) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    AppSessionHolder.storeItems(items);
                    callback.onResult(true, items);
                }
                return;
            default:
                if (success) {
                    AppSessionHolder.storeItems((List) results[0]);
                    callback.onResult(true, results[0]);
                } else {
                    AppSessionHolder.storeItems(items);
                    callback.onResult(true, items);
                }
                return;
        }
    }
}

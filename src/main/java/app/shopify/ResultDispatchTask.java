package app.shopify;

import com.shopify.buy3.b_2.x7_2;

/**
 * The end of a lookup, on the main thread: a lookup that failed or found nothing is reported with
 * its query and handle, then the caller hears whether the item was found and stored.
 */
public final class ResultDispatchTask implements Runnable {
    public final boolean success;
    public final ResultCallback delegate;
    public final Object[] args;
    public final String handle;
    public final boolean found;
    public final x7_2 query;
    public final r9.b_2 result;

    public ResultDispatchTask(boolean success, ResultCallback delegate, Object[] args, String handle, boolean found,
                              x7_2 query, r9.b_2 result) {
        this.success = success;
        this.delegate = delegate;
        this.args = args;
        this.handle = handle;
        this.found = found;
        this.query = query;
        this.result = result;
    }

    @Override
    public void run() {
        if (!success || !found) {
            ErrorReporter.report(query, result, "Shopify", "getContentByHandle", handle);
        }
        delegate.onResult(success && found, args);
    }
}

package app.ui;

import app.misc.BooleanCallback;
import app.misc.BooleanCallback2;
import app.misc.MainThreadNotifier;
import app.misc.WebPageCallback;

/**
 * Hands a result flag to a callback; posted so that the callback runs on the thread of the handler
 * it is posted to. The constructor that was called fixes the kind.
 */
public final class DialogRunnable implements Runnable {

    public final int kind;
    public final boolean success;
    public final Object target;

    public DialogRunnable(boolean success, BooleanCallback callback) {
        this.kind = 0;
        this.success = success;
        this.target = callback;
    }

    public DialogRunnable(boolean success, BooleanCallback2 callback) {
        this.kind = 1;
        this.success = success;
        this.target = callback;
    }

    /** The checkout re-fetched on a cart page start: true means its order is placed. */
    public DialogRunnable(MainThreadNotifier notifier, boolean success) {
        this.kind = 2;
        this.success = success;
        this.target = notifier;
    }

    /** The checkout re-fetched on a checkout page start: true means its order is placed. */
    public DialogRunnable(WebPageCallback callback, boolean success) {
        this.kind = 3;
        this.success = success;
        this.target = callback;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((BooleanCallback) target).onResult2(success);
                return;
            case 2:
                // A placed order is handled as on the thank-you page.
                if (success) {
                    ((MainThreadNotifier) target).target.handleCheckout();
                }
                return;
            case 3:
                if (success) {
                    ((WebPageCallback) target).owner.openCheckout();
                }
                return;
            default:
                ((BooleanCallback2) target).onResult(success);
                return;
        }
    }
}

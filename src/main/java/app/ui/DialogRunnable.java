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

    /** A filter control of the search screen switched on (true) or off. */
    public DialogRunnable(com.belrito.base.activity.CommonSearchFilterActivity activity, boolean success) {
        this.kind = 4;
        this.success = success;
        this.target = activity;
    }

    /** The loyalty session of the loyalty screen started (true) or not. */
    public DialogRunnable(com.belrito.base.fragment.loyalty.LoyaltyLionFragment fragment, boolean success) {
        this.kind = 5;
        this.success = success;
        this.target = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((com.belrito.base.fragment.loyalty.LoyaltyLionFragment) target).onSessionStarted(success);
                return;
            case 4:
                ((com.belrito.base.activity.CommonSearchFilterActivity) target).onFilterStateChanged(success);
                return;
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

/*
 * Calls one basket activity method chosen by the mode: 0 reloads the cart with false, 1 updates
 * the checkout state, and any other value refreshes items and then totals.
 */
package app.callbacks;

import com.belrito.base.activity.CommonBasketActivity;

public final class BasketRunnable implements Runnable {
    public final int mode;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.activity.loadCart(false);
                return;
            }
            case 1: {
                this.activity.updateCheckoutState();
                return;
            }
        }
        // Here items are refreshed before totals, the reverse of the order in BasketDismissTask.
        CommonBasketActivity basketActivity = this.activity;
        basketActivity.refreshItems();
        basketActivity.refreshTotals();
    }

    public BasketRunnable(CommonBasketActivity basketActivity, int n) {
        this.mode = n;
        this.activity = basketActivity;
    }
}

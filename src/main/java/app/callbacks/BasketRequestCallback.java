/*
 * Brings a basket request's outcome back to the basket activity's UI thread. A result posts
 * BasketTask mode 2, and a success also posts BasketUpdateRunnable mode 1, which clears discount
 * state and refreshes. A toggle posts BasketDismissTask mode 0.
 */
package app.callbacks;

import app.misc.ToggleCallback;
import app.shopify.ResultCallback2;
import com.belrito.base.activity.CommonBasketActivity;

public final class BasketRequestCallback implements ToggleCallback, ResultCallback2 {
    public final CommonBasketActivity activity;

    /**
     * The int argument is not stored.
     */
    public BasketRequestCallback(CommonBasketActivity commonBasketActivity, int i10) {
        this.activity = commonBasketActivity;
    }

    @Override
    public void onResult(boolean z10, Object[] objArr) {
        CommonBasketActivity commonBasketActivity = this.activity;
        commonBasketActivity.runOnUiThread(new BasketTask(commonBasketActivity, 2));
        if (z10) {
            commonBasketActivity.runOnUiThread(new BasketUpdateRunnable(commonBasketActivity, 1));
        }
    }

    @Override
    public void onToggle(boolean z10) {
        CommonBasketActivity commonBasketActivity = this.activity;
        commonBasketActivity.runOnUiThread(new BasketDismissTask(commonBasketActivity, z10, 0));
    }
}

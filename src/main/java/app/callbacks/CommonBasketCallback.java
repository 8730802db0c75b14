/*
 * Routes basket request results and toggles back to the basket activity. The BasketListener
 * constructor fixes mode 3, so onResult gives the outcome to a BasketResultRunnable on that
 * listener's activity. With modes 1 and 2 the target is the activity, which gets
 * BasketToggleRunnable variant 0 or 1. onToggle always reads the target as the activity.
 */
package app.callbacks;

import android.text.TextUtils;

import app.misc.AppSessionHolder;
import app.misc.ToggleCallback;
import app.shopify.ResultCallback2;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

public final class CommonBasketCallback implements ToggleCallback, ResultCallback2 {
    /**
     * The activity constructor sets 1 or 2, the listener constructor sets 3; in onResult any value
     * other than 1 or 2 takes the listener path.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;

    public CommonBasketCallback(CommonBasketActivity.BasketListener aVar, boolean z10) {
        this.mode = 3;
        this.target = aVar;
        this.flag = z10;
    }

    public CommonBasketCallback(CommonBasketActivity commonBasketActivity, boolean z10, int i10) {
        this.mode = i10;
        this.target = commonBasketActivity;
        this.flag = z10;
    }

    @Override
    public void onResult(boolean z10, Object[] objArr) {
        int i10 = this.mode;
        boolean z11 = this.flag;
        Object obj = this.target;
        switch (i10) {
            case 1:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) obj;
                commonBasketActivity.runOnUiThread(new BasketToggleRunnable(commonBasketActivity, z10, z11, objArr, 0));
                return;
            case 2:
                CommonBasketActivity commonBasketActivity2 = (CommonBasketActivity) obj;
                commonBasketActivity2.runOnUiThread(new BasketToggleRunnable(commonBasketActivity2, z10, z11, objArr, 1));
                return;
            default:
                CommonBasketActivity.BasketListener aVar = (CommonBasketActivity.BasketListener) obj;
                aVar.activity.runOnUiThread(new BasketResultRunnable(aVar, z10, z11, objArr));
                return;
        }
    }

    @Override
    public void onToggle(boolean z10) {
        boolean z11 = this.flag;
        CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
        // A true toggle takes one of three paths. When not logged in, the stored discount code is
        // applied, and one is generated and stored first if it is empty. A logged-in non-guest
        // with a current user starts checkout with the flag. Anyone else gets BasketRunnable mode
        // 2.
        if (z10) {
            if (!BelritoApplication.instance.isLoggedIn()) {
                if (TextUtils.isEmpty(BelritoApplication.instance.discountCode)) {
                    BelritoApplication belritoApplication = BelritoApplication.instance;
                    belritoApplication.discountCode = belritoApplication.generateDiscountCode();
                }
                commonBasketActivity.applyDiscount(BelritoApplication.instance.discountCode, true);
                return;
            } else if (!BelritoApplication.instance.isGuest() && AppSessionHolder.getCurrentUser() != null) {
                commonBasketActivity.startCheckout(AppSessionHolder.getCurrentUser(), z11);
                return;
            } else {
                commonBasketActivity.runOnUiThread(new BasketRunnable(commonBasketActivity, 2));
                return;
            }
        }
        // A false toggle only posts BasketDismissTask mode 1 with the flag.
        commonBasketActivity.runOnUiThread(new BasketDismissTask(commonBasketActivity, z11, 1));
    }
}

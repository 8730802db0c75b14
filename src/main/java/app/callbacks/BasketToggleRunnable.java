package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;

import app.misc.AlertDialogBuilder;
import app.shopify.CheckoutHelper;

/**
 * A basket step's outcome on the UI thread. Mode 0 follows a discount code (success closes the
 * field and shows the totals; with flag the checkout goes on either way, else a failure shows the
 * store's message), mode 1 follows linking the customer to the checkout (success opens the
 * checkout), mode 2 follows creating or updating the checkout (a handle is a discount code to apply
 * to it; otherwise the screen refreshes when flag is set).
 */
public final class BasketToggleRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean flag;
    public final String handle;
    public final Object[] results;
    public final int mode;

    public BasketToggleRunnable(CommonBasketActivity activity, boolean success, String handle, boolean refresh) {
        this(activity, success, refresh, null, 2, handle);
    }

    public BasketToggleRunnable(CommonBasketActivity activity, boolean success, boolean flag, Object[] results, int mode) {
        this(activity, success, flag, results, mode, null);
    }

    private BasketToggleRunnable(CommonBasketActivity activity, boolean success, boolean flag, Object[] results, int mode, String handle) {
        this.activity = activity;
        this.success = success;
        this.flag = flag;
        this.results = results;
        this.mode = mode;
        this.handle = handle;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.progressLayout.setVisibility(View.GONE);
                activity.discountApplyButton.setEnabled(true);
                activity.discountInput.setEnabled(true);
                if (success) {
                    // The discounted checkout's subtotal is what the basket shows as its value.
                    if (BelritoApplication.instance.discountApplied) {
                        CheckoutHelper.applyCheckout((com.shopify.buy3.b_2.p0_2) results[0]);
                    }
                    activity.hideDiscountInput();
                    activity.refreshTotals();
                }
                if (flag) {
                    activity.continueCheckout();
                } else if (!success) {
                    showError();
                }
                return;
            case 1:
                activity.progressLayout.setVisibility(View.GONE);
                if (success) {
                    activity.openCheckout();
                } else {
                    showError();
                }
                return;
            default:
                if (success && !TextUtils.isEmpty(handle)) {
                    activity.applyDiscount(handle, false);
                } else {
                    new BasketDismissTask(activity, success ? flag : false, success ? 0 : 1).run();
                }
        }
    }

    private void showError() {
        String message = results != null && results.length > 0 && results[0] != null
                ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(activity).showMessage(message, activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}

/*
 * Runs one of two basket actions, chosen by mode, on the given activity. Mode 0 shows the
 * empty-discount alert, whose OK button posts BasketTask mode 1. Any other mode wipes the customer
 * token and every discount field on the application, hides the discount input and refreshes the
 * basket.
 */
package app.callbacks;

import app.misc.AlertDialogBuilder;
import com.belrito.R;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

public final class BasketUpdateRunnable implements Runnable {
    public final int mode;
    public final CommonBasketActivity activity;

    public BasketUpdateRunnable(CommonBasketActivity commonBasketActivity, int i10) {
        this.mode = i10;
        this.activity = commonBasketActivity;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        CommonBasketActivity commonBasketActivity = this.activity;
        switch (i10) {
            case 0:
                new AlertDialogBuilder(commonBasketActivity).showMessage(commonBasketActivity.getString(R.string.application_alert_message_discount_empty), commonBasketActivity.getString(R.string.button_title_ok).toUpperCase(), new BasketTask(commonBasketActivity, 1), false);
                return;
            default:
                // The four application fields are reset before hideDiscountInput and refreshBasket
                // run, so both calls see the emptied token and discount values.
                BelritoApplication.instance.setCustomerToken("");
                BelritoApplication.instance.discountApplied = false;
                BelritoApplication.instance.discountCode = "";
                BelritoApplication.instance.discountEnabled = false;
                commonBasketActivity.hideDiscountInput();
                commonBasketActivity.refreshBasket();
                return;
        }
    }
}

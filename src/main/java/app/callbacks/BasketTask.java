/*
 * Handles steps of the basket screen's discount and gift card flow, with the branch picked by the
 * mode. Mode 0 shows a gift-card-empty alert, mode 1 re-enables the discount button and input, and
 * any other mode only hides the progress layout.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import app.misc.AlertDialogBuilder;
import com.belrito.R;

public final class BasketTask implements Runnable {
    public final int mode;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonBasketActivity basketActivity = this.activity;
                // The BasketUiTask built with mode 1 re-enables the gift card apply button and
                // code field when it runs, and it is handed to the dialog as its third argument.
                new AlertDialogBuilder(basketActivity).showMessage(basketActivity.getString(R.string.application_alert_message_gift_card_empty), basketActivity.getString(R.string.button_title_ok).toUpperCase(), new BasketUiTask(basketActivity, 1), false);
                return;
            }
            case 1: {
                CommonBasketActivity basketActivity = this.activity;
                basketActivity.discountApplyButton.setEnabled(true);
                basketActivity.discountInput.setEnabled(true);
                return;
            }
        }
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    public BasketTask(CommonBasketActivity basketActivity, int n) {
        this.mode = n;
        if (n != 1) {
            this.activity = basketActivity;
            return;
        }
        this.activity = basketActivity;
    }
}

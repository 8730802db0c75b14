package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Mode 0 hides the progress layout and continues after the gift card update; any
 * other mode re-enables the gift card inputs.
 */
public final class BasketUiTask implements Runnable {
    public final int mode;
    public final CommonBasketActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonBasketActivity activity = this.activity;
                activity.progressLayout.setVisibility(View.GONE);
                activity.afterGiftCardUpdate();
                return;
            }
        }
        CommonBasketActivity activity = this.activity;
        activity.giftCardApplyButton.setEnabled(true);
        activity.giftCardCodeText.setEnabled(true);
    }

    public BasketUiTask(CommonBasketActivity basketActivity, int n) {
        this.mode = n;
        this.activity = basketActivity;
    }
}

/*
 * Hides the basket screen's progress layout and then reacts to the flag, with the branch picked by
 * the mode. Mode 0 reads the flag as a refresh request and reloads totals and then items. Any
 * other mode reads it as success and shows an error dialog with an upper-cased OK button when it
 * is false.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.activity.CommonBasketActivity;

import app.misc.AlertDialogBuilder;
import com.belrito.R;

public final class BasketDismissTask implements Runnable {
    public final int mode;
    public final CommonBasketActivity activity;
    public final boolean flag;

    public BasketDismissTask(CommonBasketActivity basketActivity, boolean bl, int n) {
        this.mode = n;
        this.activity = basketActivity;
        this.flag = bl;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CommonBasketActivity basketActivity = this.activity;
                boolean refresh = this.flag;
                // Mode 0 checks the progress layout for null, while the other branch expects it to
                // be set.
                RelativeLayout relativeLayout = basketActivity.progressLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                if (refresh) {
                    basketActivity.refreshTotals();
                    basketActivity.refreshItems();
                }
                return;
            }
        }
        CommonBasketActivity basketActivity = this.activity;
        boolean success = this.flag;
        basketActivity.progressLayout.setVisibility(View.GONE);
        if (!success) {
            new AlertDialogBuilder(basketActivity).showMessage(basketActivity.getString(R.string.ann_error_has_occured), basketActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}

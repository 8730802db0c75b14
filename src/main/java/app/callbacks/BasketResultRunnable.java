package app.callbacks;

import android.view.View;

import com.belrito.R;
import com.belrito.base.activity.CommonBasketActivity;

import app.misc.AlertDialogBuilder;

/**
 * A gift card was added or taken off, on the UI thread: success clears the field (when flag is
 * set) and shows the gift cards and totals again; a failure shows the store's message, and its OK
 * gives the gift card field back.
 */
public final class BasketResultRunnable implements Runnable {
    public final CommonBasketActivity.BasketListener listener;
    public final boolean success;
    public final boolean flag;
    public final Object[] results;

    public BasketResultRunnable(CommonBasketActivity.BasketListener listener, boolean success, boolean flag, Object[] results) {
        this.listener = listener;
        this.success = success;
        this.flag = flag;
        this.results = results;
    }

    @Override
    public void run() {
        CommonBasketActivity activity = listener.activity;
        if (success) {
            if (flag) {
                activity.giftCardCodeText.setText("");
            }
            new BasketUiTask(activity, 0).run();
            return;
        }
        activity.progressLayout.setVisibility(View.GONE);
        String message = results != null && results.length > 0 && results[0] != null
                ? String.valueOf(results[0]) : activity.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(activity).showMessage(message, activity.getString(R.string.button_title_ok).toUpperCase(),
                new BasketUiTask(activity, 1), false);
    }
}

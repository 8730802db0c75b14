package app.callbacks;

import android.app.AlertDialog;

import com.belrito.base.activity.ThemeBaseActivity;

/**
 * Runs on the main thread with the outcome of a load the theme screen waited for behind a loading
 * dialog: the dialog closes, then variant 0 reports a product load and variant 1 a currency rate
 * load to the screen.
 */
public final class ThemeLoadRunnable implements Runnable {
    public final ThemeBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final int variant;

    public ThemeLoadRunnable(ThemeBaseActivity activity, AlertDialog dialog, boolean success, int variant) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.variant = variant;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (variant == 0) {
            activity.onProductLoaded(success);
        } else {
            activity.onCurrencyRateLoaded(success);
        }
    }
}

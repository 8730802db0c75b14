package app.callbacks;

import android.app.AlertDialog;

import com.belrito.base.activity.ThemeBaseActivity;

/**
 * Runs on the main thread with the result of a load the theme screen waited for behind a loading
 * dialog: the dialog closes, then variant 0 hands the checkout check of a cart link to the screen and
 * variant 1 refreshes the theme.
 */
public final class ThemeRunnable implements Runnable {
    public final ThemeBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] results;
    public final int variant;

    public ThemeRunnable(ThemeBaseActivity activity, AlertDialog dialog, boolean success, Object[] results, int variant) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.results = results;
        this.variant = variant;
    }

    @Override
    public void run() {
        dialog.dismiss();
        if (variant == 0) {
            activity.onCheckoutChecked(success, results);
        } else {
            activity.refreshTheme();
        }
    }
}

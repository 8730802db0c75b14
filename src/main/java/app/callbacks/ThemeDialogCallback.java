/*
 * Forwards results from three callback interfaces to theme runnables. Each call posts a new
 * ThemeLoadRunnable or ThemeRunnable that carries the activity, the dialog and the result.
 * onResult2 and the two-argument onResult post to the main looper; the one-argument onResult posts
 * to the calling thread's looper. flag matters only for the two-argument onResult, where 2 selects
 * ThemeRunnable code 0 and any other value code 1.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import app.misc.BooleanCallback;
import app.misc.BooleanCallback2;
import app.shopify.ResultCallback2;

import com.belrito.base.activity.ThemeBaseActivity;

import java.util.Objects;

/**
 * a callback used in theme that hands its results and a dialog over to a handler
 */
public final class ThemeDialogCallback implements BooleanCallback2, BooleanCallback, ResultCallback2 {

    public final ThemeBaseActivity activity;

    public final AlertDialog dialog;

    /**
     * Read only by onResult(boolean, Object[]).
     */
    public final int flag;

    public ThemeDialogCallback(ThemeBaseActivity themeBaseActivity, AlertDialog alertDialog, int i) {
        this.flag = i;
        this.activity = themeBaseActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onResult2(boolean z) {
        ThemeBaseActivity themeBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(themeBaseActivity);
        // Posting to the main looper puts the runnable on the UI thread even when the result
        // arrives on a background thread; it passes code 1.
        new Handler(Looper.getMainLooper()).post(new ThemeLoadRunnable(themeBaseActivity, alertDialog, z, 1));
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        switch (this.flag) {
            case 2:
                ThemeBaseActivity themeBaseActivity = this.activity;
                AlertDialog alertDialog = this.dialog;
                Objects.requireNonNull(themeBaseActivity);
                new Handler(Looper.getMainLooper()).post(new ThemeRunnable(themeBaseActivity, alertDialog, z, objArr, 0));
                return;
            default:
                ThemeBaseActivity themeBaseActivity2 = this.activity;
                AlertDialog alertDialog2 = this.dialog;
                Objects.requireNonNull(themeBaseActivity2);
                new Handler(Looper.getMainLooper()).post(new ThemeRunnable(themeBaseActivity2, alertDialog2, z, objArr, 1));
                return;
        }
    }

    @Override
    public void onResult(boolean z) {
        ThemeBaseActivity themeBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(themeBaseActivity);
        // Looper.myLooper() is the calling thread's looper, so this method must be called on a
        // thread that has one, such as the UI thread; it passes code 0.
        new Handler(Looper.myLooper()).post(new ThemeLoadRunnable(themeBaseActivity, alertDialog, z, 0));
    }
}

/*
 * Click handler for a dialog button that closes the dialog and then runs a follow-up action 500 ms
 * later. The mode chosen at construction decides which handler receives the delayed action and
 * which wrapper, if any, surrounds it. In this class, the GuardedRunnable, NullCheckedRunnable and
 * SafeRunnable paths all tolerate a null action. Modes 2, 12 and the default post the raw action.
 * Every case calls dismiss synchronously inside onClick, so the dialog is closed before the action
 * starts.
 */
package app.misc;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.activity.BelritoBaseActivity;

/**
 * Dismisses the builder's dialog and runs the action 500 ms later; the mode
 * selects how the action is wrapped and posted.
 */
public final class DismissDelayedClickListener implements View.OnClickListener {
    /**
     * Values 0 to 12 select a case; any other value takes the default branch, which behaves like
     * 12.
     */
    public final int mode;
    public final AlertDialogBuilder builder;
    public final Runnable action;

    public DismissDelayedClickListener(AlertDialogBuilder alertDialogBuilder, Runnable runnable, int mode) {
        this.mode = mode;
        this.builder = alertDialogBuilder;
        this.action = runnable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // new Handler() binds to the looper of the calling thread. Click callbacks arrive
                // on the UI thread, so the action runs there after the 500 ms delay.
                new Handler().postDelayed(new GuardedRunnable(runnable, 0), 500);
                return;
            }
            case 1: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new NullCheckedRunnable(runnable, 0), 500);
                return;
            }
            case 2: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // Posts the unwrapped action to the main looper explicitly rather than relying on
                // the calling thread's looper.
                new Handler(Looper.getMainLooper()).postDelayed(runnable, 500);
                return;
            }
            case 3: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // A null action in this mode means nothing is posted. GuardedRunnable mode 1
                // depends on this check because it runs its task without one.
                if (runnable != null) {
                    // If the context is not a BelritoBaseActivity, the cast throws. The action
                    // then runs right away on the UI thread instead of after the 500 ms delay.
                    try {
                        ((BelritoBaseActivity) alertDialogBuilder.context).getHandler().postDelayed(new GuardedRunnable(runnable, 1), 500);
                    } catch (Exception ignored) {
                        ((Activity) alertDialogBuilder.context).runOnUiThread(runnable);
                    }
                }
                return;
            }
            case 4: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                if (runnable != null) {
                    // Unlike mode 3, a failed cast here is caught and ignored. With a context that
                    // is not a BelritoBaseActivity, the action never runs.
                    try {
                        ((BelritoBaseActivity) alertDialogBuilder.context).getHandler().postDelayed(new SafeRunnable(runnable, 0), 500);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 5: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // SafeRunnable mode 1 skips a null action. Mode 0, used by case 4, instead catches
                // any Exception the action throws.
                new Handler().postDelayed(new SafeRunnable(runnable, 1), 500);
                return;
            }
            case 6: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new NullCheckedRunnable(runnable, 1), 500);
                return;
            }
            case 7: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new NullCheckedRunnable(runnable, 2), 500);
                return;
            }
            case 8: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // Uses the same delay and calling-thread handler as mode 0, but with a different
                // wrapper around the action.
                new Handler().postDelayed(new androidx.core.widget.b_2(runnable), 500);
                return;
            }
            case 9: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                // SafeRunnable mode 2 here, and GuardedRunnable modes 2 and 3 in cases 10 and 11,
                // all run the action only when it is non-null.
                new Handler().postDelayed(new SafeRunnable(runnable, 2), 500);
                return;
            }
            case 10: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new GuardedRunnable(runnable, 2), 500);
                return;
            }
            case 11: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                new Handler().postDelayed(new GuardedRunnable(runnable, 3), 500);
                return;
            }
            // Requires the context to be a BelritoBaseActivity; otherwise the cast throws out of
            // onClick before anything is posted.
            case 12: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                ((BelritoBaseActivity) alertDialogBuilder.context).getHandler().postDelayed(runnable, 500);
                return;
            }
            // Same as mode 12, including the requirement that the context be a BelritoBaseActivity.
            default: {
                AlertDialogBuilder alertDialogBuilder = this.builder;
                Runnable runnable = this.action;
                alertDialogBuilder.dialog.dismiss();
                ((BelritoBaseActivity) alertDialogBuilder.context).getHandler().postDelayed(runnable, 500);
                return;
            }
        }
    }
}

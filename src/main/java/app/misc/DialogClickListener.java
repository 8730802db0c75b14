package app.misc;

import android.os.Handler;
import android.view.View;

/**
 * Dismisses the dialog of the given {@link AlertDialogBuilder}; in mode 0 a follow-up action is
 * posted half a second later.
 */
public final class DialogClickListener implements android.view.View.OnClickListener {

    public final AlertDialogBuilder dialogHolder;

    public final int mode;

    public DialogClickListener(final AlertDialogBuilder dialogHolder, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Every mode dismisses the dialog; only mode 0 adds a delayed follow-up.
        switch (mode) {
            case 0:
                dialogHolder.dialog.dismiss();
                // The runnable runs 500 ms after the dismiss, on the clicking thread's looper.
                new Handler().postDelayed(new androidx.appcompat.widget.a_2(this.dialogHolder), 500);
                break;
            case 1:
                dialogHolder.dialog.dismiss();
                break;
            default:
                dialogHolder.dialog.dismiss();
                break;
        }
    }
}

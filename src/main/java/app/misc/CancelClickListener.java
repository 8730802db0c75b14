package app.misc;

import android.view.View;

/**
 * Dismisses the dialog of the given {@link AlertDialogBuilder}, whatever the mode.
 */
public final class CancelClickListener implements android.view.View.OnClickListener {

    public final AlertDialogBuilder dialogHolder;

    public final int mode;

    public CancelClickListener(final AlertDialogBuilder dialogHolder, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Every mode dismisses the dialog, so mode does not change what happens.
        switch (mode) {
            case 0:
                // The dialog must exist when the button is clicked.
                this.dialogHolder.dialog.dismiss();
                break;
            case 1:
                this.dialogHolder.dialog.dismiss();
                break;
            default:
                this.dialogHolder.dialog.dismiss();
                break;
        }
    }
}

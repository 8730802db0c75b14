package app.misc;

import android.view.View;

/**
 * Dismisses the dialog of the given {@link AlertDialogBuilder}, whatever the mode.
 */
public final class DismissClickListener implements android.view.View.OnClickListener {

    public final AlertDialogBuilder dialogHolder;

    public final int mode;

    public DismissClickListener(final AlertDialogBuilder dialogHolder, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Both branches dismiss, so mode does not change what happens.
        switch(mode) {
            case 0:
                // The dialog must exist by the time of the click.
                this.dialogHolder.dialog.dismiss();
                break;
            default:
                this.dialogHolder.dialog.dismiss();
                break;
        }
    }
}

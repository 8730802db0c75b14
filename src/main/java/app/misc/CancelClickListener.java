package app.misc;

import android.view.View;

/**
 * Dismisses the dialog of the given {@link DialogHolder}, whatever the mode.
 */
public final class CancelClickListener implements android.view.View.OnClickListener {

    public final DialogHolder dialogHolder;

    public final int mode;

    public CancelClickListener(final DialogHolder dialogHolder, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Every mode dismisses the dialog, so mode does not change what happens.
        switch (mode) {
            case 0:
                // alertBuilder and its dialog must exist when the button is clicked.
                this.dialogHolder.alertBuilder.dialog.dismiss();
                break;
            case 1:
                this.dialogHolder.alertBuilder.dialog.dismiss();
                break;
            default:
                this.dialogHolder.alertBuilder.dialog.dismiss();
                break;
        }
    }
}

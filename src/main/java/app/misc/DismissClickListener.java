package app.misc;

import android.view.View;

/**
 * Dismisses the dialog of the given {@link DialogHolder}, whatever the mode.
 */
public final class DismissClickListener implements android.view.View.OnClickListener {

    public final DialogHolder dialogHolder;

    public final int mode;

    public DismissClickListener(final DialogHolder dialogHolder, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(final android.view.View view) {
        // Both branches dismiss, so mode does not change what happens.
        switch(mode) {
            case 0:
                // alertBuilder and its dialog must exist by the time of the click.
                this.dialogHolder.alertBuilder.dialog.dismiss();
                break;
            default:
                this.dialogHolder.alertBuilder.dialog.dismiss();
                break;
        }
    }
}

/*
 * A click handler that closes the dialog held by an AlertDialogBuilder and then runs the given
 * task.
 */
package app.misc;

import android.view.View;

public class DismissAndRunClickListener implements View.OnClickListener {
    public final AlertDialogBuilder holder;
    public final Runnable onDismiss;

    public DismissAndRunClickListener(AlertDialogBuilder holder, Runnable onDismiss) {
        this.holder = holder;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the task runs.
        holder.dialog.dismiss();
        onDismiss.run();
    }
}

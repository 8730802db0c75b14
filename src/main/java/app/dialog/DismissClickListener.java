package app.dialog;

import android.view.View;

import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * Closes the given dialog when its button is clicked.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final BelritoAlertDialogBuilder dialog;

    public DismissClickListener(BelritoAlertDialogBuilder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Click handler that hides the soft keyboard of an edit text's window and then dismisses a dialog.
 * The two branches do the same work but guard differently. Mode 0 skips the hide when the window
 * token is null, while other modes skip it when the edit text itself is null.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.belrito.base.view.BelritoEditText;

/**
 * Hides the soft keyboard of the given edit text and dismisses the given dialog.
 */
public final class KeyboardHideClickListener implements android.view.View.OnClickListener {

    /**
     * 0 selects the token-checked branch; every other value takes the default branch.
     */
    public final int mode;

    public final AlertDialogBuilder dialogHolder;
    public final BelritoEditText editText;
    public final AlertDialog dialog;

    public KeyboardHideClickListener(final AlertDialogBuilder dialogHolder, final BelritoEditText editText,
                                     final AlertDialog dialog, final int mode) {
        this.mode = mode;
        this.dialogHolder = dialogHolder;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                final AlertDialogBuilder dialogHolder = this.dialogHolder;
                final EditText editText = this.editText;
                final AppCompatDialog dialog = this.dialog;

                // The holder's context must be an Activity, otherwise this cast throws
                // ClassCastException.
                final Activity activity = (Activity) dialogHolder.context;
                // In this branch a null editText throws NullPointerException here, before the
                // dialog is dismissed.
                final IBinder input = editText.getWindowToken();

                final InputMethodManager methodManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                // The token is null when the view is not attached to a window; the hide is skipped
                // but the dialog is still dismissed.
                if (input != null) {
                    methodManager.hideSoftInputFromWindow(input, 0);
                }

                dialog.dismiss();
                break;
            default:
                final AlertDialogBuilder holder = this.dialogHolder;
                final View field = this.editText;
                final AppCompatDialog shownDialog = this.dialog;

                final InputMethodManager inputManager =
                        (InputMethodManager) ((Activity) holder.context).getSystemService(Context.INPUT_METHOD_SERVICE);

                // Only the field is checked here, so an attached or detached field both reach
                // hideSoftInputFromWindow.
                if (field != null) {
                    inputManager.hideSoftInputFromWindow(field.getWindowToken(), 0);
                }

                shownDialog.dismiss();
                break;
        }
    }
}

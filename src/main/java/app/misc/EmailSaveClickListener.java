/*
 * Save-button handler for a dialog that asks for an email before calling
 * AppUtil.submitOptionRequest with the option and product. An address that fails
 * AppUtil.isValidEmail leaves the dialog open, shakes the field and turns its text red. A valid
 * address is written to the "email" preference only when it differs from previousEmail. The
 * request is then submitted through the owner's context, the soft keyboard is hidden and the
 * dialog is dismissed.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.BelritoEditText;

import app.model.Product;
import app.model.ProductOption;
import com.belrito.R;

public final class EmailSaveClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final AlertDialogBuilder owner;
    public final BelritoEditText emailField;
    public final ProductOption option;
    public final Product product;
    public final String previousEmail;

    public EmailSaveClickListener(
            AlertDialogBuilder owner,
            BelritoEditText emailField,
            String previousEmail,
            ProductOption option,
            Product product,
            AlertDialog dialog) {
        this.owner = owner;
        this.emailField = emailField;
        this.previousEmail = previousEmail;
        this.option = option;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!AppUtil.isValidEmail(String.valueOf(emailField.getText()))) {
            // Shake the field and mark it red on an invalid address
            TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
            shake.setDuration(300);
            shake.setInterpolator(new CycleInterpolator(5));
            emailField.startAnimation(shake);
            emailField.setTextColor(owner.context.getResources().getColor(R.color.base_red));
        } else {
            // previousEmail must be non-null for this equals call. The comparison avoids rewriting
            // the preference and calling AppUtil.onEmailChanged when the address was left
            // unchanged.
            if (!previousEmail.equals(emailField.getText().toString())) {
                SharedPreferences.Editor editor = BelritoApplication.instance.preferences.edit();
                // apply() commits to memory at once and writes to disk asynchronously, so the
                // click handler does not wait on storage.
                editor.putString("email", String.valueOf(emailField.getText())).apply();
                AppUtil.onEmailChanged();
            }
            // owner.context must be an Activity; it is cast here and again on the next line to
            // reach the input method service.
            AppUtil.submitOptionRequest((Activity) owner.context, option, product, true);
            Activity activity = (Activity) owner.context;
            IBinder binder = emailField.getWindowToken();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getWindowToken returns null when the field is not attached to a window; in that case
            // the hide call is skipped.
            if (binder != null) {
                imm.hideSoftInputFromWindow(binder, 0);
            }
            dialog.dismiss();
        }
    }
}

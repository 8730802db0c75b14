package app.misc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.belrito.base.util.BelritoAlertDialogBuilder;

/**
 * Shows the app's alert dialogs in the given context. The dialog on screen is kept in {@link #dialog};
 * its buttons close it first and run their action, if one is given, half a second later.
 */
public class AlertDialogBuilder {

    public final Context context;
    public BelritoAlertDialogBuilder dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /** A message with one button. */
    public void showMessage(String message, String buttonText, Runnable action, boolean cancelable) {
        open(0, null, message, buttonText, action, null, null, cancelable);
    }

    /** A message with an icon, a title and one button. */
    public void showIconAlert(int iconResId, String title, String message, String buttonText, Runnable action,
                              boolean cancelable) {
        open(iconResId, title, message, buttonText, action, null, null, cancelable);
    }

    /** The order-complete dialog; its OK button runs action. */
    public void show(Runnable action) {
        Resources resources = context.getResources();
        open(R.drawable.order_success_icon,
                resources.getString(R.string.application_alert_message_thank_you).toUpperCase(),
                resources.getString(R.string.checkout_alert_message_order_success),
                resources.getString(R.string.button_title_ok).toUpperCase(), action, null, null, false);
    }

    /** No connection: the retry button runs retry; onCancel runs when a cancelable dialog is cancelled. */
    public void showNoConnection(Runnable retry, boolean cancelable, Runnable onCancel) {
        Resources resources = context.getResources();
        open(R.drawable.warning_icon,
                resources.getString(R.string.alert_title_warning).toUpperCase(),
                resources.getString(R.string.application_alert_message_no_internet_content),
                resources.getString(R.string.button_title_retry).toUpperCase(), retry, null, onCancel, cancelable);
    }

    /** Asks for confirmation: YES runs onYes, NO (or cancelling) runs onNo. */
    public void showConfirmDialog(Runnable onYes, boolean cancelable, Runnable onNo) {
        Resources resources = context.getResources();
        open(R.drawable.alert_info,
                resources.getString(R.string.alert_title_info).toUpperCase(),
                resources.getString(R.string.alert_message_confirm),
                resources.getString(R.string.button_title_yes).toUpperCase(), onYes,
                resources.getString(R.string.button_title_no).toUpperCase(), onNo, cancelable);
    }

    /**
     * Notify me: asks for the email to write to when the variant can be bought again, filled with
     * the stored one; save checks, stores and sends it, cancel closes.
     */
    public void showOptionRequest(app.model.ProductOption option, app.model.Product product) {
        View view = android.view.LayoutInflater.from(context).inflate(R.layout.dialog_option_request, null);
        com.belrito.base.view.BelritoEditText emailField = view.findViewById(R.id.emailEt);
        String previousEmail = com.belrito.BelritoApplication.instance.preferences.getString("email", "");
        emailField.setText(previousEmail);
        emailField.addTextChangedListener(new ColorTextWatcher(this, emailField));
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.saveBtn).setOnClickListener(new EmailSaveClickListener(this, emailField, previousEmail, option, product, dialog));
        view.findViewById(R.id.cancelBtn).setOnClickListener(new KeyboardHideClickListener(this, emailField, dialog, 0));
        dialog.show();
    }

    private void open(int iconResId, String title, String message, String buttonText, Runnable action,
                      String cancelText, Runnable cancelAction, boolean cancelable) {
        dialog = new BelritoAlertDialogBuilder(context, title, message, null, null, iconResId, Color.WHITE);
        dialog.setCancelable(cancelable);
        if (cancelAction != null) {
            dialog.setOnCancelListener(d -> cancelAction.run());
        }
        dialog.show();
        setupDialog(dialog, context);
        // A link tapped in the message opens through the app's link handler, and the dialog closes.
        dialog.setLinkHandler(link -> new app.actions.TaskRunnable(this, link).run());

        Button button = dialog.getButton();
        styleButton(context, button);
        button.setText(buttonText);
        if (action != null) {
            button.setOnClickListener(new DismissDelayedClickListener(this, action, 0));
        } else {
            button.setOnClickListener(new DismissClickListener(this, 0));
        }
        button.setVisibility(View.VISIBLE);

        if (cancelText != null) {
            Button cancelButton = dialog.getCancelButton();
            cancelButton.setText(cancelText);
            cancelButton.setTextColor(AppUtil.getThemeColor());
            cancelButton.setBackgroundColor(Color.TRANSPARENT);
            if (cancelAction != null) {
                cancelButton.setOnClickListener(new DismissDelayedClickListener(this, cancelAction, 0));
            } else {
                cancelButton.setOnClickListener(new CancelClickListener(this, 0));
            }
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    /** Fits a shown dialog to the screen: its own panel on a clear window, 85% of the screen wide. */
    public static void setupDialog(BelritoAlertDialogBuilder dialog, Context context) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (AppUtil.getScreenWidth(context) * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Gives a dialog button the app's look: theme colour with rounded corners, button text colour. */
    public static void styleButton(Context context, Button button) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AppUtil.dpToPx(context, 4));
        background.setColor(AppUtil.getThemeColor());
        button.setBackground(background);
        button.setTextColor(AppUtil.getButtonTextColor());
    }
}

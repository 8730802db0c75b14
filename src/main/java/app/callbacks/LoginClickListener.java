/*
 * Handles the login screen's two buttons, chosen by mode. Mode 0 disables the sign-up button and
 * starts the login flow. Any other mode checks the email and password fields. If both are filled
 * it calls login with null arguments; otherwise it re-enables the login button and shows one alert
 * naming what is missing.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.misc.AlertDialogBuilder;
import com.belrito.R;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.util.AppUtil;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonLoginActivity activity;

    public LoginClickListener(CommonLoginActivity commonLoginActivity, int i10) {
        this.mode = i10;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.mode;
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (i10) {
            case 0:
                commonLoginActivity.signupButton.setEnabled(false);
                commonLoginActivity.startLogin();
                return;
            default:
                AppUtil.hideKeyboard(commonLoginActivity);
                // Disabled before validation; only the failure path re-enables it here, so once
                // login starts the button stays disabled until other code enables it.
                commonLoginActivity.loginButton.setEnabled(false);
                if (!TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) && !TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                    commonLoginActivity.login(null, null);
                    return;
                }
                commonLoginActivity.loginButton.setEnabled(true);
                // Alert order: both fields empty gives the fill-in message, else an empty email
                // gives the email message, else the password is the empty one. For example, email
                // typed and password blank gives the password alert.
                if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText()) && TextUtils.isEmpty(commonLoginActivity.passwordInput.getText())) {
                    new AlertDialogBuilder(commonLoginActivity).showMessage(commonLoginActivity.getString(R.string.application_alert_message_please_fill), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    return;
                } else if (TextUtils.isEmpty(commonLoginActivity.emailInput.getText())) {
                    new AlertDialogBuilder(commonLoginActivity).showMessage(commonLoginActivity.getString(R.string.login_alert_message_email_cannot_empty), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    return;
                } else {
                    new AlertDialogBuilder(commonLoginActivity).showMessage(commonLoginActivity.getString(R.string.login_alert_message_password_cannot_empty), commonLoginActivity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    return;
                }
        }
    }
}

/*
 * Sends the store's customerRecover request for the typed email. The email is trimmed and checked
 * first, and a bad one only shows an alert. The request's result is handled by UiCallbackTask on
 * the UI thread.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import app.callbacks.UiCallbackTask;
import app.misc.AlertDialogBuilder;
import app.shopify.CheckoutDiscountOrRecoverMutation;
import app.shopify.CustomerRequests;

/**
 * Forgotten password: the store sends its recovery email (customerRecover) to the address typed.
 */
public class CommonForgotPasswordActivity extends BelritoBaseActivity {

    public EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        emailInput = findViewById(R.id.forgot_password_email);
        findViewById(R.id.send_button).setOnClickListener(v -> send());
    }

    private void send() {
        AppUtil.hideKeyboard(this);
        String email = emailInput.getText().toString().trim();
        // Two alerts: an empty field gets "please fill", any other bad address gets "email
        // invalid".
        if (!AppUtil.isValidEmail(email)) {
            new AlertDialogBuilder(this).showMessage(getString(email.isEmpty() ? R.string.application_alert_message_please_fill
                    : R.string.login_alert_message_email_invalid),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        // The result callback posts to the UI thread before UiCallbackTask handles the outcome.
        CustomerRequests.send(b_2.a(new CheckoutDiscountOrRecoverMutation(email, 1)), "customerRecover",
                "recoverCustomer", (success, args) -> runOnUiThread(new UiCallbackTask(this, success, args)));
    }
}

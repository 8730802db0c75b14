/*
 * Creates a Storefront customer from the form, then passes the credentials on for login. signUp
 * checks that email and password are filled, shows progress, disables the button and sends the
 * customerCreate request with a TagCallback on this activity. onSignedUp reads the same fields
 * again, so the login uses what they hold at that moment. A caller that started this screen for a
 * result gets the email and password back; otherwise the login screen opens with them.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import app.belrito.dispatch.TagCallback;
import app.misc.AlertDialogBuilder;
import app.shopify.CustomerRequests;
import app.transport.CallbackAdapter;

/**
 * The customer sign-up (customerCreate). The new customer then logs in: the screen that asked for
 * the sign-up gets the email and password back, or the login screen opens with them. Extra "from"
 * is handed on.
 */
public class CommonSignUpActivity extends BelritoBaseActivity {

    public View progressLayout;
    public View signUpButton;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        progressLayout = findViewById(R.id.progress_layout);
        signUpButton = findViewById(R.id.sign_up_button);
        firstNameInput = findViewById(R.id.sign_up_first_name);
        lastNameInput = findViewById(R.id.sign_up_last_name);
        emailInput = findViewById(R.id.sign_up_email);
        passwordInput = findViewById(R.id.sign_up_password);
        signUpButton.setOnClickListener(v -> signUp());
    }

    private void signUp() {
        AppUtil.hideKeyboard(this);
        // The email is trimmed but the password is not, so spaces in a password count.
        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        // Only email and password are required; first and last name may be empty.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            new AlertDialogBuilder(this).showMessage(getString(R.string.application_alert_message_please_fill),
                    getString(R.string.button_title_ok).toUpperCase(), null, false);
            return;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // Disabling the button keeps a second tap from sending another customerCreate while this
        // one runs.
        signUpButton.setEnabled(false);
        b_2.i3_2 input = new b_2.i3_2(email, password);
        // The names go in trimmed and may be empty strings.
        input.i = new b_2.Input<>(firstNameInput.getText().toString().trim());
        input.j = new b_2.Input<>(lastNameInput.getText().toString().trim());
        CustomerRequests.send(b_2.a(new CallbackAdapter(input)), "customerCreate", "createCustomer",
                new TagCallback(this));
    }

    /** The customer exists: it logs in with the email and password just given. */
    public void onSignedUp() {
        progressLayout.setVisibility(View.GONE);
        Intent data = new Intent();
        data.putExtra("email", emailInput.getText().toString().trim());
        data.putExtra("password", passwordInput.getText().toString());
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, data);
        } else {
            data.setClass(this, CommonLoginActivity.class);
            // The "from" extra is handed on as is, and is null if it was not given.
            data.putExtra("from", getIntent().getStringExtra("from"));
            startActivity(data);
        }
        // The screen closes in both cases.
        finish();
    }
}

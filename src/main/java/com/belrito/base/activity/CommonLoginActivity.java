package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import app.belrito.task.DispatchTask;
import app.callbacks.LoginClickListener;
import app.callbacks.LoginProgressRunnable;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.model.StoreUser;
import app.shopify.ResultCallback;
import app.transport.CallbackAdapter;
import io.realm.n0_2;

/**
 * The customer login: email and password get a customer access token, the customer is fetched and
 * kept, and the screen returns to the flow that asked for the login. Extras: "from" (serviceManager,
 * order, loyalty, checkout, ...), "type" and "productId" (a product question), "menuId" (the menu
 * that waits for the login), "email" and "password" (log in at once, after a sign-up).
 */
public class CommonLoginActivity extends BelritoBaseActivity {

    /** The request code the sign-up screen is opened with. */
    public static int code = 500;

    public EditText emailInput;
    public EditText passwordInput;
    public View loginButton;
    public View signupButton;
    /** The progress cover; the login callbacks know it under both names. */
    public View progressView;
    public View progressLayout;

    public String from;
    public String productId;
    public String pendingAction;
    public boolean isFromCheckout;
    /** The customer kept by the last login. */
    public StoreUser user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailInput = findViewById(R.id.login_email);
        passwordInput = findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
        signupButton = findViewById(R.id.signup_button);
        progressView = findViewById(R.id.progress_layout);
        progressLayout = progressView;
        from = getIntent().getStringExtra("from");
        productId = getIntent().getStringExtra("productId");
        pendingAction = getIntent().getStringExtra("menuId");
        isFromCheckout = "checkout".equals(from);
        loginButton.setOnClickListener(new LoginClickListener(this, 1));
        signupButton.setOnClickListener(new LoginClickListener(this, 0));
        findViewById(R.id.forgot_password_button).setOnClickListener(
                v -> startActivity(new Intent(this, CommonForgotPasswordActivity.class)));
        loginWith(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        signupButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == code && resultCode == RESULT_OK && data != null) {
            loginWith(data);
        }
    }

    /** Logs in with the "email" and "password" extras of a finished sign-up, when there are any. */
    private void loginWith(Intent intent) {
        String email = intent.getStringExtra("email");
        String password = intent.getStringExtra("password");
        if (email != null && password != null) {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(this, email, password));
        }
    }

    /** Opens the sign-up screen; its new customer comes back here to log in. */
    public void startLogin() {
        Intent intent = new Intent(this, CommonSignUpActivity.class);
        intent.putExtra("from", from);
        startActivityForResult(intent, code);
    }

    /**
     * Asks for a customer access token with the given email and password, or with the typed ones
     * when they are null; the customer is then fetched and kept, and DispatchRunnable routes the
     * result (null arguments on failure).
     */
    public void login(String email, String password) {
        if (email == null || password == null) {
            email = emailInput.getText().toString().trim();
            password = passwordInput.getText().toString();
        }
        runOnUiThread(new LoginProgressRunnable(this, 0));
        b_2.t5_2 mutation = b_2.a(new CallbackAdapter(new b_2.y2_2(email, password)));
        ResultCallback callback = (success, args) -> {
            if (success) {
                user = AppSessionHolder.getCurrentUser(n0_2.b0());
            }
            runOnUiThread(new DispatchRunnable(this, success ? (args != null ? args : new Object[0]) : null));
        };
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(response -> {
            new Handler(Looper.getMainLooper()).post(new DispatchTask((r9.b_2) response, callback, mutation));
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Ends a plain login: the progress goes and the home screen opens. */
    public void hideProgress() {
        progressView.setVisibility(View.GONE);
        AppUtil.openHome(this);
    }

    public void showLoginError() {
        loginButton.setEnabled(true);
        new AlertDialogBuilder(this).showMessage(getString(R.string.login_alert_message_error),
                getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}

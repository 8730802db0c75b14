/*
 * Checks the forgotten-password screen reached the way a user reaches it: home, then the menu
 * login, then the login screen's forgot button. One helper walks that path, types the given email
 * and presses send. The tests then wait for the dialog the response produces, since the request
 * completes asynchronously, and check whether the screen closes.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.belrito.AccountSteps;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The recovery email of a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class CommonForgotPasswordActivityTest {

    @Before
    public void shopActive() {
        StubServer.setShopActive(true);
    }

    /** The screen that the login screen's "forgot your password" opens, with the email sent. */
    private static CommonForgotPasswordActivity send(String email) throws InterruptedException {
        Theme1MainActivity main = AccountSteps.home();
        AccountSteps.tapMenu(main, main.getString(R.string.menu_login));
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        login.findViewById(R.id.forgot_password_button).performClick();
        CommonForgotPasswordActivity forgot = AccountSteps.started(login, CommonForgotPasswordActivity.class);
        // The text is sent exactly as given, so checking the address is left to the screen, as the
        // invalid-email test needs.
        forgot.<EditText>findViewById(R.id.forgot_password_email).setText(email);
        forgot.findViewById(R.id.send_button).performClick();
        return forgot;
    }

    @Test
    public void theRecoveryEmailIsSentAndTheScreenClosesOnOk() throws Exception {
        CommonForgotPasswordActivity forgot = send(AccountSteps.EMAIL);

        Dialog sent = Screens.await(() -> Screens.dialogShowing(forgot.getString(R.string.reset_password_alert_message_success)));
        // The success dialog leaves the screen open until its OK button is pressed, and that press
        // finishes it.
        assertFalse(forgot.isFinishing());
        Screens.findText(sent.getWindow().getDecorView(), forgot.getString(R.string.button_title_ok)).performClick();
        assertTrue(forgot.isFinishing());
    }

    // A mistyped email is called invalid, not empty
    @Test
    public void aMistypedEmailIsCalledInvalid() throws Exception {
        // "jane@" is not empty but has no domain, so it draws the invalid message and not the
        // empty one.
        CommonForgotPasswordActivity forgot = send("jane@");

        Screens.await(() -> Screens.dialogShowing(forgot.getString(R.string.login_alert_message_email_invalid)));
    }

    // The store knows no customer with that email
    @Test
    public void anUnknownEmailShowsTheStoresMessageAndStays() throws Exception {
        CommonForgotPasswordActivity forgot = send("nobody@belrito.example");

        // This message comes from the store's error response, not from a string resource, so it is
        // matched as literal text.
        Screens.await(() -> Screens.dialogShowing("Could not find customer"));
        assertFalse(forgot.isFinishing());
    }
}

/*
 * Drives sign-up the way a user reaches it: home screen, the login menu entry, the login screen's
 * sign-up button, then the form. The before-hook serves the shop as active for every test.
 * signUpFromLogin must run before fill, since fill works on the screen it returns. A successful
 * sign-up is checked by handing the sign-up screen's result back to the login screen by hand. A
 * refused sign-up must leave the form usable and nobody signed in.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.belrito.AccountSteps;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The sign-up of a new customer from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class CommonSignUpActivityTest {

    /**
     * Runs before each test so the stub server serves the shop as active.
     */
    @Before
    public void shopActive() {
        StubServer.setShopActive(true);
    }

    /** The sign-up screen that the login screen's sign-up button opens for its result. */
    private static CommonSignUpActivity signUpFromLogin(CommonLoginActivity login) throws InterruptedException {
        login.findViewById(R.id.signup_button).performClick();
        CommonSignUpActivity signUp = AccountSteps.started(login, CommonSignUpActivity.class);
        // Makes getCallingActivity report the login screen, as a real startActivityForResult
        // would, so the result the sign-up screen sets belongs to that caller.
        shadowOf(signUp).setCallingActivity(login.getComponentName());
        return signUp;
    }

    private static void fill(CommonSignUpActivity signUp, String email, String password) {
        signUp.<EditText>findViewById(R.id.sign_up_first_name).setText("Ann");
        signUp.<EditText>findViewById(R.id.sign_up_last_name).setText("Lee");
        signUp.<EditText>findViewById(R.id.sign_up_email).setText(email);
        signUp.<EditText>findViewById(R.id.sign_up_password).setText(password);
        // The click submits the form to the stub server, and the answer comes asynchronously,
        // which is why both tests wait afterwards.
        signUp.findViewById(R.id.sign_up_button).performClick();
    }

    @Test
    public void aNewCustomerIsLoggedInWithTheDetailsJustGiven() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        AccountSteps.tapMenu(main, main.getString(R.string.menu_login));
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        CommonSignUpActivity signUp = signUpFromLogin(login);
        fill(signUp, "ann.lee@belrito.example", "pass1234");

        // The result code and intent are read only once the screen is finishing, because they are
        // set after the server has answered.
        Screens.await(signUp::isFinishing);
        // Robolectric does not pass results between activities built in a test, so the result is
        // delivered here; the login screen must then start the main screen.
        shadowOf(login).receiveResult(signUp.getIntent(), shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        AccountSteps.started(login, Theme1MainActivity.class);
        assertTrue(BelritoApplication.instance.isLoggedIn());
        // The first name typed in fill must have reached the stored session user.
        assertEquals("Ann", AppSessionHolder.getCurrentUser(n0_2.b0()).firstName);
    }

    // The store refuses the sign-up
    @Test
    public void anEmailAlreadyTakenShowsTheStoresMessage() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        AccountSteps.tapMenu(main, main.getString(R.string.menu_login));
        CommonSignUpActivity signUp = signUpFromLogin(AccountSteps.started(main, CommonLoginActivity.class));
        // The account email of AccountSteps is already known to the stub server, so this sign-up
        // is refused with the server's own message.
        fill(signUp, AccountSteps.EMAIL, "pass1234");

        Screens.await(() -> Screens.dialogShowing("Email has already been taken"));
        // The button, the progress view and the screen itself return to their idle state, so the
        // customer can correct the email and send the form again.
        assertTrue(signUp.signUpButton.isEnabled());
        assertFalse(signUp.progressLayout.isShown());
        assertFalse(signUp.isFinishing());
        assertFalse(BelritoApplication.instance.isLoggedIn());
    }
}

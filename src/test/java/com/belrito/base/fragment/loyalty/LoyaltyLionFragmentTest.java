/*
 * Checks the menu's loyalty page in two set-ups. home builds the home screen with the shop active,
 * and loyalty shows a LoyaltyLionFragment for the "rewards" entry in the container. signIn fills
 * and submits the login screen for a given intent, and page waits for the web view's text. A guest
 * first sees the login layout, signs in through an activity-for-result round trip, and then sees
 * the page with a loyalty secret stored. With the second store selected, a customer signed in
 * beforehand gets a loyalty token and no secret.
 */
package com.belrito.base.fragment.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivityTest;
import com.belrito.base.activity.ScanActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.StubServer;

/** The loyalty page of the menu's "rewards" entry: LoyaltyLion or Smile. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyLionFragmentTest {

    /** The home screen after the start behind the subscription check. */
    static Theme1MainActivity home() throws Exception {
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        return Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
    }

    /** The loyalty screen shown as the menu's entry shows it. */
    static LoyaltyLionFragment loyalty(Theme1MainActivity main) throws Exception {
        LoyaltyLionFragment fragment = LoyaltyLionFragment.newInstance("rewards");
        // Shown as the menu would show it, under tag "m-12" with a short value of 0. The helper
        // then waits on the fragment's web view before returning.
        main.showFragment(R.id.container, main, fragment, "m-12", (short) 0);
        Screens.await(() -> fragment.webView);
        return fragment;
    }

    /** Signs Jane in on the login screen started with the intent. */
    static CommonLoginActivity signIn(Intent intent) throws Exception {
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("jane@belrito.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes itself after a successful sign-in, so waiting on isFinishing
        // marks the sign-in as done.
        Screens.await(login::isFinishing);
        return login;
    }

    /** The page the web view shows once the session has started. */
    static String page(LoyaltyLionFragment fragment) throws InterruptedException {
        // The text is read through the showcase test's engine helper and waited on, because the
        // session and the page load come after the fragment is shown.
        return Screens.await(() -> CommonShowcaseUrlActivityTest.engine(fragment.webView).text());
    }

    @Test
    public void aGuestSignsInAndThenSeesTheLoyaltyLionPage() throws Exception {
        LoyaltyLionFragment fragment = loyalty(home());
        assertEquals(View.VISIBLE, fragment.loginLayout.getVisibility());
        fragment.requireView().findViewById(R.id.loyaltyLoginButton).performClick();
        ShadowActivity main = shadowOf(fragment.requireActivity());
        // The fragment asked for the login screen for a result. Its request intent is reused to
        // build the real login activity.
        ShadowActivity.IntentForResult asked = main.getNextStartedActivityForResult();
        CommonLoginActivity login = signIn(asked.intent);
        // Robolectric passes no result back on its own. The login's result code and intent are
        // handed to the home activity by hand, and that is what lets the fragment go on to the
        // page.
        main.receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        assertTrue(page(fragment).contains("Earn a point for every dollar you spend."));
        assertEquals(View.GONE, fragment.loginLayout.getVisibility());
        // The guest path leaves a loyalty secret on the application object.
        assertNotNull(BelritoApplication.instance.loyaltySecret);
    }

    @Test
    public void belritoAmericasSmileGivesTheCustomerASmileToken() throws Exception {
        // The store must be chosen before the home is built. commit writes the preference
        // synchronously, so the home reads store-2.
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        Theme1MainActivity main = home();
        // Signing in with a bare intent, before the page exists, means the fragment finds a
        // customer already signed in.
        signIn(new Intent());
        // The secret is cleared here, so the last assertion shows this path stores no secret of
        // its own.
        BelritoApplication.instance.loyaltySecret = null;

        LoyaltyLionFragment fragment = loyalty(main);
        assertTrue(page(fragment).contains("Earn a point for every dollar you spend."));
        assertNotNull(BelritoApplication.instance.loyaltyToken);
        assertEquals(null, BelritoApplication.instance.loyaltySecret);
    }
}

/*
 * Robolectric tests of the profile form that a logged-in customer opens from the menu. Each test
 * first marks the shop active, opens My account through profile(), edits the form and presses
 * save. It then reads the result in two places: the alert that is shown, and the current user kept
 * in the session database. One test picks a new country in the picker dialog and checks that the
 * saved phone joins the new dial code to the typed digits. The other sends an email the store
 * refuses and checks that the stored email stays as it was.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.belrito.AccountSteps;
import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import app.model.StoreUser;
import io.realm.n0_2;
import stubs.StubServer;

/** The logged-in customer's profile from the menu. */
@RunWith(RobolectricTestRunner.class)
public class CommonEditProfileFragmentTest {

    /**
     * Every test builds the home screen, so the stub shop is set active before any activity
     * starts.
     */
    @Before
    public void shopActive() {
        StubServer.setShopActive(true);
    }

    /** The profile form that My account shows. */
    private static CommonEditProfileFragment profile(Theme1MainActivity main) throws InterruptedException {
        AccountSteps.tapMenu(main, "My account");
        // Screens.await polls until the container holds a fragment, then hands back the cast
        // result.
        return Screens.await(() -> (CommonEditProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void aNewCountryAndPhoneAreSavedWithTheCountryCode() throws Exception {
        Theme1MainActivity main = AccountSteps.loggedInHome();
        CommonEditProfileFragment form = profile(main);
        assertEquals(AccountSteps.EMAIL, form.emailEditText.getText().toString());
        // The form opens filled with the stored customer's email and the "+1" dial code.
        assertEquals("+1", form.countryCodeText.getText().toString());

        // The click goes to the picker's rlClickConsumer child, which opens the dialog titled
        // "Select a country".
        form.countryCodePicker.findViewById(R.id.rlClickConsumer).performClick(); // the picker's list
        android.app.Dialog list = Screens.await(() -> Screens.dialogShowing("Select a country"));
        ((android.widget.EditText) list.findViewById(R.id.editText_search)).setText("united kingdom");
        // The search text filters the dialog's list first, so the row with this label can be found
        // and tapped.
        ListScreens.tap(list.findViewById(R.id.recycler_countryDialog), "United Kingdom (GB)");
        assertEquals("+44", form.countryCodeText.getText().toString());
        // Choosing a country sets the dial code to "+44" and leaves the phone field empty.
        assertEquals("", form.phoneEditText.getText().toString());
        form.phoneEditText.setText("7400123456");
        form.lastNameEditText.setText("Smith");
        main.findViewById(R.id.profile_save_button).performClick();

        // The stored user is read only after the saved alert appears, because the save finishes
        // before that alert shows.
        assertNotNull(Screens.await(() -> Screens.dialogShowing(main.getString(R.string.profile_alert_message_saved))));
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        // The stored phone is the dial code followed by the digits: "+44" + "7400123456" gives
        // "+447400123456".
        assertEquals("+447400123456", user.phone);
        assertEquals("Smith", user.lastName);
    }

    // The store refuses the change
    @Test
    public void anEmailTheStoreRefusesShowsItsMessage() throws Exception {
        Theme1MainActivity main = AccountSteps.loggedInHome();
        CommonEditProfileFragment form = profile(main);
        form.emailEditText.setText("jane.belrito.example");
        main.findViewById(R.id.profile_save_button).performClick();

        assertNotNull(Screens.await(() -> Screens.dialogShowing("Email is invalid")));
        // After the refusal, the stored user still carries the original login email.
        assertEquals(AccountSteps.EMAIL, AppSessionHolder.getCurrentUser(n0_2.b0()).email);
    }
}

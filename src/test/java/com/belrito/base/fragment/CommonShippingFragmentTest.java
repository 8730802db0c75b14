/*
 * Robolectric tests of the native checkout's shipping step. openShippingStep() goes from the
 * basket through the address chooser to the checkout activity and returns its shipping fragment;
 * each activity is built from the intent the one before it started. fill() enters a complete guest
 * address, pay() fills the card dialog and confirms it, and tap() clicks a text inside a dialog.
 * The tests share state through BelritoApplication.instance: its checkout, checkoutData,
 * preferences and basket. They cover the rates and saved data, a checkout already paid, rate
 * choice and card payment with analytics, form validation, the country list, the pick-up hand-off
 * to the web checkout, the email field and an empty pick-up list.
 */
package com.belrito.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonBasketActivityTest;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonOrderActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.callbacks.UiCallbackTask;
import ui.LocalPickUpCallback;

import stubs.StubServer;

/** The native checkout's shipping step: form, country, email, address, rates and card payment. */
@RunWith(RobolectricTestRunner.class)
public class CommonShippingFragmentTest {

    /** A guest from the basket: checkout → address step → "Add a new address" → the shipping step. */
    static CommonShippingFragment openShippingStep() throws Exception {
        // Robolectric does not start activities by itself. Each started intent is read from the
        // shadow and built by hand, in the same order as the app's basket, address and checkout
        // screens.
        CommonBasketActivity basket = CommonBasketActivityTest.openBasket();
        basket.checkoutButton.performClick();
        CommonChooseAdressActivity address = Robolectric.buildActivity(CommonChooseAdressActivity.class,
                Screens.await(() -> shadowOf(basket).getNextStartedActivity())).setup().get();
        address.findViewById(R.id.addAddressButton).performClick();
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class,
                Screens.await(() -> shadowOf(address).getNextStartedActivity())).setup().get();
        // setup() has taken the checkout activity through its lifecycle, so its shippingFragment
        // is already attached.
        return checkout.shippingFragment;
    }

    /**
     * These are the fields the step requires. A name with both a first and a last name passes,
     * while "Jo" alone fails the last-name check.
     */
    static void fill(CommonShippingFragment step, String name) {
        step.emailEditText.setText("jo@example.com");
        step.nameField.setText(name);
        step.address1Field.setText("1 Main St");
        step.cityField.setText("Springfield");
        step.countryField.setText("United States");
        step.zipField.setText("12345");
    }

    /** Fills the card dialog with the card number and pays. */
    static void pay(AlertDialog card, String number) {
        ((TextView) card.findViewById(R.id.cardNumberField)).setText(number);
        ((TextView) card.findViewById(R.id.cardNameField)).setText("Jo Doe");
        ((TextView) card.findViewById(R.id.cardMonthField)).setText("12");
        ((TextView) card.findViewById(R.id.cardYearField)).setText("2030");
        ((TextView) card.findViewById(R.id.cardCvvField)).setText("123");
        // The positive button sends the card. Per the tests, a number ending 4241 is refused and
        // one ending 4242 pays.
        card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void tap(Dialog dialog, String text) {
        // Unlike the notification test's tap, this clicks the found view itself.
        Screens.findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    // The fields in the app's font
    @Test
    public void aGuestsAddressAndEmailReachTheCheckoutAndItsRatesAreOffered() throws Exception {
        CommonShippingFragment step = openShippingStep();
        // The email field's typeface is the one TypefaceCache loads for "default.ttf".
        assertEquals(app.misc.TypefaceCache.loadTypeface(step.getContext(), "default.ttf"), step.emailEditText.getTypeface());
        assertTrue(step.deliveryText.getText().toString().startsWith("Standard delivery: 3 to 5 working days."));
        fill(step, "Jo Doe");
        step.continueButton.performClick();
        // Each rate row reads as its title, two spaces and its price.
        Screens.await(() -> Screens.findText(step.rateRecyclerView, "Express  $12.00"));
        assertNotNull(Screens.findText(step.rateRecyclerView, "Standard  $0.00"));
        // The application's checkout now carries the email, and an address object whose "address1"
        // is the filled street.
        assertEquals("jo@example.com", BelritoApplication.instance.checkout.c("email"));
        assertEquals("1 Main St", ((u9.a_2) BelritoApplication.instance.checkout.c("shippingAddress")).c("address1"));
        assertTrue(step.continueButton.isEnabled());
    }

    // A checkout that was paid meanwhile takes no address; the store's message, then another try
    @Test
    public void aCheckoutAlreadyPaidRefusesTheAddressWithTheStoresMessage() throws Exception {
        CommonShippingFragment step = openShippingStep();
        // A POST to the checkout's web URL with "/thank_you" added marks it completed on the stub
        // server before the form is sent. The 200 check confirms the server accepted it.
        HttpURLConnection pay = (HttpURLConnection) new URL(BelritoApplication.instance.checkout.c("webUrl") + "/thank_you").openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        fill(step, "Jo Doe");
        step.continueButton.performClick();
        tap(Screens.await(() -> Screens.dialogShowing("Checkout is already completed.")), "OK");
        // After the message is dismissed, the button comes back and the progress layout is hidden,
        // so the guest can try again.
        Screens.await(() -> step.continueButton.isEnabled());
        assertEquals(View.GONE, step.hostActivity.progressLayout.getVisibility());
    }

    // A rate, then a card the vault refuses, then one that pays; the guest is asked to log in for the orders
    @Test
    public void aChosenRateThenACardPayTheCheckoutAndOpenTheOrderScreen() throws Exception {
        // commit() stores "store-2" synchronously before the basket opens; the store choice turns
        // Firebase logging on.
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit(); // Firebase on
        CommonShippingFragment step = openShippingStep();
        fill(step, "Jo Doe");
        step.continueButton.performClick();
        // With this store, the address needs a confirmation before the rates are offered.
        tap(Screens.await(() -> Screens.dialogShowing("Are you sure?")), "YES"); // Belrito America confirms the address
        Screens.await(() -> Screens.findText(step.rateRecyclerView, "Express  $12.00")).performClick();
        // The first confirmation after the rate tap is already showing when the click returns, so
        // it is not awaited; a second one follows.
        tap(Screens.dialogShowing("Are you sure?"), "YES");
        tap(Screens.await(() -> Screens.dialogShowing("Are you sure?")), "YES");
        assertEquals("express", step.selectedRateHandle);
        // Screens.logged looks for the event line under the FirebaseAnalytics tag.
        assertTrue(Screens.logged("FirebaseAnalytics", "event begin_checkout"));

        AlertDialog card = (AlertDialog) Screens.await(() -> Screens.dialogShowing(step.getString(R.string.card_pay_title)));
        pay(card, "4242424242424241");
        // The refused card shows the vault's message, and the checkout stays in place for another
        // try.
        tap(Screens.await(() -> Screens.dialogShowing("number is invalid")), "OK");
        assertNotNull(BelritoApplication.instance.checkout);

        // Calling onCheckoutConfirmed directly shows the card dialog again, which becomes the
        // latest dialog.
        step.onCheckoutConfirmed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        pay(again, "4242424242424242");
        Intent order = Screens.await(() -> shadowOf(step.getActivity()).getNextStartedActivity());
        assertEquals(CommonOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(Screens.logged("FirebaseAnalytics", "event purchase"));
        // A paid checkout empties the basket and clears the application's checkout.
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertNull(BelritoApplication.instance.checkout);
        CommonOrderActivity orders = Robolectric.buildActivity(CommonOrderActivity.class, order).setup().get();
        // A guest opening the order screen is sent to login with "from" set to "order", and the
        // order screen finishes.
        Intent login = shadowOf(orders).getNextStartedActivity();
        assertEquals(CommonLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("order", login.getStringExtra("from"));
        assertTrue(orders.isFinishing());
    }

    // Missing fields, then a name without a last name
    @Test
    public void anIncompleteFormOrANameWithoutLastNameIsStopped() throws Exception {
        CommonShippingFragment step = openShippingStep();
        // Pressing continue on an empty form only brings up the fill-in alert.
        step.continueButton.performClick();
        tap(Screens.await(() -> Screens.dialogShowing(step.getString(R.string.application_alert_message_please_fill))), "OK");
        fill(step, "Jo");
        step.continueButton.performClick();
        tap(Screens.await(() -> Screens.dialogShowing(step.getString(R.string.checkout_alert_message_adress_last_name_error))), "OK");
        Screens.await(() -> step.continueButton.isEnabled());
        assertEquals(View.GONE, step.hostActivity.progressLayout.getVisibility());
        // Neither refusal stores a shipping address on the checkout data.
        assertNull(BelritoApplication.instance.checkoutData.shippingAddress);
    }

    @Test
    public void theCountryIsPickedFromTheCountriesTheShopShipsTo() throws Exception {
        CommonShippingFragment step = openShippingStep();
        step.countryField.performClick();
        AlertDialog countries = (AlertDialog) Screens.await(() -> Screens.dialogShowing("Germany"));
        // The list holds only the two countries the shop ships to; position 1 is Germany, whose
        // code becomes "DE".
        assertEquals(2, countries.getListView().getCount());
        countries.getListView().performItemClick(null, 1, 1);
        assertEquals("Germany", step.countryField.getText().toString());
        assertEquals("DE", step.countryCode);
    }

    // A pick-up point in the shipping step is chosen in the checkout's pages, which go on to the payment there
    @Test
    public void aPickUpPointIsChosenInThePagesAndThePaymentGoesOnThere() throws Exception {
        CommonShippingFragment step = openShippingStep();
        // The found text is not clickable; its parent row takes the click.
        View point = Screens.await(() -> Screens.findText(step.localPickUpRecyclerView, "Belrito Berlin"));
        ((View) point.getParent()).performClick();
        Intent web = Screens.await(() -> shadowOf(step.getActivity()).getNextStartedActivity());
        // The web checkout opens at its shipping-method step, and the native checkout activity
        // finishes.
        assertTrue(web.getStringExtra("url").contains("step=shipping_method"));
        assertEquals(CommonWebCheckoutActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("checkout", web.getStringExtra("from"));
        assertTrue(step.getActivity().isFinishing());
    }

    // An invalid email is refused and refocused, a valid one kept
    @Test
    public void theEmailIsSavedOnTheCheckoutOrRefused() throws Exception {
        CommonShippingFragment step = openShippingStep();
        step.emailEditText.setText("nope");
        // The editor's done action is what triggers the email check.
        step.emailEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(Screens.await(() -> Screens.dialogShowing("Email is invalid")), "OK");
        // After the refusal, focus returns to the email field.
        Screens.await(() -> step.emailEditText.hasFocus());

        step.emailEditText.setText("jo@example.com");
        step.emailEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // isEmailSaved turns true once the valid email is kept; the email is also stored in the
        // preferences.
        Screens.await(() -> step.isEmailSaved);
        assertEquals("jo@example.com", BelritoApplication.instance.preferences.getString("email", ""));
    }

    // The shipping step's pick-up list, when the shop offers no point any more, is emptied
    @Test
    public void noPickUpPointLeftEmptiesTheShippingStepsList() throws Exception {
        CommonShippingFragment step = openShippingStep();
        Screens.await(() -> Screens.findText(step.localPickUpRecyclerView, "Belrito Berlin"));
        // The step's pick-up callback is run directly with an empty list as the shop's answer,
        // which leaves the adapter with zero rows.
        new UiCallbackTask(new LocalPickUpCallback(step), true, new Object[] {new ArrayList<>()}).run();
        assertEquals(0, step.localPickUpRecyclerView.getAdapter().getItemCount());
    }
}

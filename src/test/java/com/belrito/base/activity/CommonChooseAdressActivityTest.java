/*
 * Robolectric tests cover the checkout's address step against the stub server, reached from the
 * basket as a guest or after signing in. openAddressStep skips any screen started before the
 * address step and waits until both pick-up points are listed; row() climbs from a shown text to
 * its row in a list. The tests check the default address prefilling the shipping form, adding,
 * making default, editing and deleting addresses, and the pick-up choice kept in preferences under
 * "selectedLocalPickUpId". They also check pick-up chosen inside the checkout page by script, and
 * a shop that offers no pick-up point.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.callbacks.UiCallbackTask;

import stubs.StubServer;

/** The checkout's address step: the customer's addresses, their actions, a new one, and pick-up. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseAdressActivityTest {

    /** The basket with the customer signed in (menu → Login), then checkout: the address step. */
    static CommonChooseAdressActivity openAddressStep(boolean signIn) throws Exception {
        // Every test starts from a basket with one shirt and a ready checkout.
        CommonBasketActivity basket = CommonBasketActivityTest.openBasket();
        if (signIn) {
            // The login screen is built without an intent and signs in with the stub customer's
            // credentials; its finishing marks the sign-in as done.
            CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_email)).setText("jane@belrito.example");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
            login.findViewById(R.id.login_button).performClick();
            Screens.await(login::isFinishing);
        }
        // The sign-in happens before checkout is pressed, so the address step loads the customer's
        // saved addresses.
        basket.checkoutButton.performClick();
        Intent next = Screens.await(() -> shadowOf(basket).getNextStartedActivity());
        // The basket can start other screens before the address step, so intents are taken one by
        // one until the address step's intent appears.
        while (!next.getComponent().getClassName().equals(CommonChooseAdressActivity.class.getName())) {
            next = Screens.await(() -> shadowOf(basket).getNextStartedActivity());
        }
        CommonChooseAdressActivity step = Robolectric.buildActivity(CommonChooseAdressActivity.class, next).setup().get();
        // The stub shop offers two pick-up points; waiting for both rows makes the list complete
        // before a test reads it.
        Screens.await(() -> step.localPickUpRecyclerView.getChildCount() == 2);
        return step;
    }

    /** The row of the list that shows the text, once it shows. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        View found = Screens.await(() -> Screens.findText(list, text));
        // findText can return a view nested inside the row, so parents are followed until the
        // direct child of the list, where selection and the row's buttons live.
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    // The default address is the one chosen, the kept pick-up point is not beside it
    @Test
    public void theDefaultAddressGoesOnToTheShippingStepPrefilled() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(true);
        RecyclerView list = step.findViewById(R.id.addressRecyclerView);
        assertEquals(View.VISIBLE, row(list, "Jane Doe").findViewById(R.id.defaultText).getVisibility());
        // The default address is the selected row when the step opens, and the first pick-up point
        // is not selected beside it.
        assertTrue(row(list, "Jane Doe").isSelected());
        assertFalse(row(step.localPickUpRecyclerView, "Belrito Springfield").isSelected());
        step.continueButton.performClick();
        Intent shipping = Screens.await(() -> shadowOf(step).getNextStartedActivity());
        // The "from" extra tells the shipping screen that it was opened from the address step.
        assertEquals("address", shipping.getStringExtra("from"));
        // The chosen address is already in the application's checkout data before the shipping
        // screen is built.
        assertEquals("1 Main St", BelritoApplication.instance.checkoutData.shippingAddress.l());

        // The shipping form fills its email, name and zip from the signed-in customer and the
        // chosen address.
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, shipping).setup().get();
        assertEquals("jane@belrito.example", checkout.shippingFragment.emailEditText.getText().toString());
        assertEquals("Jane Doe", checkout.shippingFragment.nameField.getText().toString());
        assertEquals("62701", checkout.shippingFragment.zipField.getText().toString());
    }

    // A new address is saved, made the default, then deleted
    @Test
    public void aNewAddressIsSavedMadeDefaultAndDeleted() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(true);
        RecyclerView list = step.findViewById(R.id.addressRecyclerView);
        row(list, "Jane Doe").findViewById(R.id.editButton).performClick();
        // Edit opens the same checkout form with "from" set to "addressEdit"; the test only reads
        // that intent.
        assertEquals("addressEdit", shadowOf(step).getNextStartedActivity().getStringExtra("from"));

        step.findViewById(R.id.addAddressButton).performClick();
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        form.shippingFragment.nameField.setText("Jane Roe");
        form.shippingFragment.address1Field.setText("9 Side St");
        form.shippingFragment.cityField.setText("Springfield");
        form.shippingFragment.countryField.setText("United States");
        form.shippingFragment.zipField.setText("62702");
        form.shippingFragment.continueButton.performClick();
        // Continue on the filled form saves the address and finishes the form.
        Screens.await(form::isFinishing);

        // The step is reloaded by hand, since it is not brought back to the front after the form
        // closes.
        step.loadAddresses();
        row(list, "Jane Roe").findViewById(R.id.moreButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The adapter's default id must equal the id of the address at index 1, the one just
        // added.
        Screens.await(() -> step.addressAdapter.defaultId.a.equals(step.addressAdapter.addresses.get(1).getId().a));

        row(list, "Jane Roe").findViewById(R.id.moreButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // After delete at position 1, the row disappears from the list once the reload is done.
        Screens.await(() -> Screens.findText(list, "Jane Roe") == null);
    }

    // An address edited in the checkout is the one the list shows and Continue sends;
    // deleted as the default, its copy kept for the checkout is no longer marked default
    @Test
    public void anAddressEditedInTheCheckoutIsListedAndSentOn() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(true);
        RecyclerView list = step.findViewById(R.id.addressRecyclerView);
        row(list, "Jane Doe").findViewById(R.id.editButton).performClick();
        CommonCheckoutActivity form = Robolectric.buildActivity(CommonCheckoutActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        // Only the city changes; the other fields keep the saved address's values.
        form.shippingFragment.cityField.setText("Chicago");
        form.shippingFragment.continueButton.performClick();
        Screens.await(form::isFinishing);
        step.loadAddresses();
        // The listed line joins street, city, state and country, so the new city shows in the list
        // after the reload.
        Screens.await(() -> Screens.findText(list, "1 Main St, Chicago, Illinois, United States"));
        step.continueButton.performClick();
        Intent shipping = Screens.await(() -> shadowOf(step).getNextStartedActivity());
        // Continue sends the edited address, so the shipping form shows the new city.
        assertEquals("Chicago", Robolectric.buildActivity(CommonCheckoutActivity.class, shipping).setup().get()
                .shippingFragment.cityField.getText().toString());

        row(list, "Jane Doe").findViewById(R.id.moreButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Deleting the customer's only saved address leaves the adapter with no saved addresses.
        Screens.await(() -> step.addressAdapter.savedCount == 0);
        View copy = row(list, "Jane Doe");
        // The row still shows the address as the checkout's copy, without its more button and
        // without the default label.
        Screens.await(() -> copy.findViewById(R.id.moreButton).getVisibility() == View.GONE);
        assertEquals(View.GONE, copy.findViewById(R.id.defaultText).getVisibility());
    }

    // The first pick-up point is chosen, a tapped one is kept, one the shop dropped is replaced
    @Test
    public void aPickUpChoiceIsKeptWhileTheShopStillOffersIt() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(false);
        // As a guest with no choice stored yet, the first pick-up point is chosen.
        assertEquals("store-1", AppUtil.getSelectedLocalPickUpId());
        row(step.localPickUpRecyclerView, "Belrito Berlin").performClick();
        assertEquals("store-2", AppUtil.getSelectedLocalPickUpId());
        // A new step built without an intent reads the stored choice and keeps the second point.
        CommonChooseAdressActivity again = Robolectric.buildActivity(CommonChooseAdressActivity.class).setup().get();
        Screens.await(() -> again.localPickUpRecyclerView.getChildCount() == 2);
        assertEquals("store-2", AppUtil.getSelectedLocalPickUpId());

        // commit() writes the preference synchronously, so the next step already reads the id the
        // shop no longer offers.
        BelritoApplication.instance.preferences.edit().putString("selectedLocalPickUpId", "store-9").commit();
        Robolectric.buildActivity(CommonChooseAdressActivity.class).setup();
        // An unknown stored id is replaced by the first offered point.
        Screens.await(() -> "store-1".equals(AppUtil.getSelectedLocalPickUpId()));
    }

    // Pick-up chosen, the checkout's pages get pick-up by script and go on to the web checkout
    @Test
    public void withPickUpTheCheckoutPagesChooseItAndTheWebCheckoutFollows() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(false);
        row(step.localPickUpRecyclerView, "Belrito Springfield").performClick();
        step.continueButton.performClick();
        // The web checkout is started for a result with the step's REQUEST_CODE.
        ShadowActivity.IntentForResult opened = Screens.await(() -> shadowOf(step).getNextStartedActivityForResult());
        assertEquals(CommonChooseAdressActivity.REQUEST_CODE, opened.requestCode); // its order closes this step
        Intent web = opened.intent;
        assertEquals(CommonWebCheckoutActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(View.GONE, step.progressLayout.getVisibility());
        // The checkout pages were already taken through the delivery choice by script, so the web
        // checkout opens at the shipping method step.
        assertTrue(web.getStringExtra("url").contains("step=shipping_method"));
    }

    @Test
    public void thePickUpScreenChoosesPickUpInTheCheckoutPage() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(false);
        step.findViewById(R.id.pickUpButton).performClick();
        CommonPickUpActivity pickUp = Robolectric.buildActivity(CommonPickUpActivity.class, shadowOf(step).getNextStartedActivity()).setup().get();
        // The pick-up button on the pick-up screen runs a script in its web view that selects
        // pick-up delivery.
        pickUp.findViewById(R.id.pickUpButton).performClick();
        String[] chosen = new String[1];
        // The one-element array holds the result, since the lambda cannot assign a local; the
        // value arrives as the string "true".
        pickUp.webView.evaluateJavascript("document.getElementById('checkout_id_delivery-pickup').checked", value -> chosen[0] = value);
        assertEquals("true", Screens.await(() -> chosen[0]));
    }

    // A shop that offers no pick-up point any more empties the list and drops the choice
    @Test
    public void noPickUpPointLeftEmptiesTheListAndTheChoice() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(false);
        assertEquals("store-1", AppUtil.getSelectedLocalPickUpId());
        BelritoApplication.instance.preferences.edit().putString("selectedLocalPickUpId", "store-9").commit();
        // The step's callback gets an empty list as its result, as when the shop offers no pick-up
        // point.
        new UiCallbackTask(step, true, new Object[] {new ArrayList<>()}).run();
        assertEquals(0, step.localPickUpRecyclerView.getAdapter().getItemCount());
        // With no points offered, the stored choice is cleared to null rather than kept.
        assertNull(AppUtil.getSelectedLocalPickUpId());
    }

    // The signed-in customer's own email fills the shipping form, not an email saved before
    @Test
    public void theSignedInCustomersEmailFillsTheShippingForm() throws Exception {
        CommonChooseAdressActivity step = openAddressStep(true);
        // A different email is stored in preferences before Continue is pressed.
        BelritoApplication.instance.preferences.edit().putString("email", "jo@example.com").commit(); // as a checkout's email saved earlier
        step.continueButton.performClick();
        Intent shipping = Screens.await(() -> shadowOf(step).getNextStartedActivity());
        CommonCheckoutActivity checkout = Robolectric.buildActivity(CommonCheckoutActivity.class, shipping).setup().get();
        // The shipping form still shows the signed-in customer's email, so the account email takes
        // precedence over the stored one.
        assertEquals("jane@belrito.example", checkout.shippingFragment.emailEditText.getText().toString());
    }
}

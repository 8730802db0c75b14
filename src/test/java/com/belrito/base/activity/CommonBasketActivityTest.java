/*
 * Robolectric tests drive the basket screen the way a shopper reaches it, using a stub server in
 * place of the shop. openBasket goes from the home screen through the product detail to the
 * basket, and awaitBasket holds each test back until the application's checkout exists and the
 * progress layout is hidden. Robolectric never starts a screen by itself, so each next screen is
 * built from the intent the previous one started. The state the tests check is kept on the
 * application instance (basket quantities, checkout, discount and gift card flags), so assertions
 * read it there as well as from the views.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.StubServer;

/** The basket: items, quantities, stock, discount code, gift cards, order note and the way to the checkout. */
@RunWith(RobolectricTestRunner.class)
public class CommonBasketActivityTest {

    /**
     * Key of the shirt in size S in the application's basket quantities; the tests use it to read
     * that row's quantity and to look up its variant's stock.
     */
    static final String BLUE_SHIRT_S = "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0VmFyaWFudC8xMTAwMQ==";

    /** From the start: home → "Blue shirt" → size S → add to cart → basket icon; the basket has made its checkout. */
    public static CommonBasketActivity openBasket() throws Exception {
        // The stub shop is marked active so the start gets past the subscription check and reaches
        // the home screen.
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and its loading has begun.
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        // The product list loads asynchronously, so the test waits for the "Blue shirt" text to
        // appear before tapping it.
        Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "Blue shirt")).performClick();
        Activity detail = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                Screens.await(() -> shadowOf(main).getNextStartedActivity())).setup().get();
        // A size must be picked before add to cart, otherwise no variant is chosen for the basket.
        Screens.await(() -> Screens.findText(detail.getWindow().getDecorView(), "S")).performClick();
        detail.findViewById(R.id.addtoCart).performClick();
        detail.findViewById(R.id.cart_button).performClick();
        // The basket is built from the intent the cart button started, then held until its
        // checkout is ready.
        return awaitBasket(Robolectric.buildActivity(CommonBasketActivity.class,
                Screens.await(() -> shadowOf(detail).getNextStartedActivity())).setup().get());
    }

    static CommonBasketActivity awaitBasket(CommonBasketActivity basket) throws Exception {
        // Both conditions are needed: the checkout can exist while the screen is still updating,
        // and totals read before the progress layout hides may be stale.
        Screens.await(() -> BelritoApplication.instance.checkout != null && basket.progressLayout.getVisibility() == View.GONE);
        return basket;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quantities of the app's checkout's line items. */
    static List<Object> checkoutQuantities() {
        // Order follows the checkout's own elements, so a basket with one row gives a one-element
        // list such as [1].
        List<Object> quantities = new java.util.ArrayList<>();
        for (Object edge : BelritoApplication.instance.checkout.p().l()) {
            // Each element goes through c with "node", then c with "quantity"; the result is kept
            // as an Object, so List.of(1) only equals the list when the value is an Integer.
            quantities.add(((u9.a_2) ((u9.a_2) edge).c("node")).c("quantity"));
        }
        return quantities;
    }

    @Test
    public void theBasketShowsItsItemAndTotalAndKeepsTheCheckoutAppWide() throws Exception {
        CommonBasketActivity basket = openBasket();
        // The shop's message overlay covers the basket when it opens and only a tap closes it.
        assertEquals(View.VISIBLE, basket.overlayView.getVisibility());
        assertEquals("Orders placed before 2 pm ship the same day.", basket.messageText.getText().toString());
        basket.overlayView.performClick();
        assertEquals(View.GONE, basket.overlayView.getVisibility());
        assertNotNull(Screens.findText(basket.recyclerView, "Blue shirt"));
        // One shirt at $25.00 gives a total of $25.00.
        assertEquals("$25.00", text(basket, R.id.totalText));
        assertTrue(basket.checkoutButton.isEnabled());
        assertEquals(List.of(1), checkoutQuantities());
        // The back button finishes the basket screen rather than starting another.
        basket.findViewById(R.id.backButton).performClick();
        assertTrue(basket.isFinishing());
    }

    @Test
    public void plusAndMinusChangeTheQuantityNeverBelowOneAndTheCheckoutFollows() throws Exception {
        CommonBasketActivity basket = openBasket();
        // From 1 to 2 shirts the total doubles to $50.00, and the checkout follows to [2].
        basket.findViewById(R.id.plusButton).performClick();
        assertEquals("$50.00", text(basket, R.id.totalText));
        Screens.await(() -> checkoutQuantities().equals(List.of(2)));
        // Each press waits for the progress layout to hide, so the checkout update from one press
        // is done before the next one starts.
        Screens.await(() -> basket.progressLayout.getVisibility() == View.GONE);
        basket.findViewById(R.id.minusButton).performClick();
        Screens.await(() -> basket.progressLayout.getVisibility() == View.GONE);
        // Quantity trace: 1, plus gives 2, minus gives 1, and this minus keeps it at 1 instead of
        // going to 0.
        basket.findViewById(R.id.minusButton).performClick();
        assertEquals("1", text(basket, R.id.quantityText));
        // The application's basket stores the same floor of 1 under the variant key.
        assertEquals(1, (int) BelritoApplication.instance.getBasketQuantities().get(BLUE_SHIRT_S));
    }

    // 0 in the quantity list takes the row out; the empty basket drops its checkout
    @Test
    public void pickingZeroEmptiesTheBasket() throws Exception {
        CommonBasketActivity basket = openBasket();
        // Tapping the quantity opens a dialog whose list offers numbers; position 0 is the number
        // 0.
        basket.findViewById(R.id.quantityText).performClick();
        ListView numbers = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick takes a null view, position 0 and id 0, the same as a tap on the first
        // number.
        numbers.performItemClick(null, 0, 0);
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertEquals(View.VISIBLE, basket.emptyText.getVisibility());
        assertFalse(basket.checkoutButton.isEnabled());
        // With no rows left the application's checkout is set back to null and the checkout button
        // is disabled.
        assertEquals(null, BelritoApplication.instance.checkout);
    }

    // A number picked from the list keeps the rows in their order
    @Test
    public void aPickedQuantityKeepsTheRowsInTheirOrder() throws Exception {
        // Opening the basket once puts the shirt in first, so the scarf added next becomes the
        // second row.
        openBasket();
        BelritoApplication.instance.addToBasket("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0VmFyaWFudC8xNTAwMQ==", 1); // the cashmere scarf
        // A basket built without an intent reads its rows from the application's state, which now
        // holds both items.
        CommonBasketActivity basket = awaitBasket(Robolectric.buildActivity(CommonBasketActivity.class).setup().get());
        // findViewById returns the first quantity view in the hierarchy, which is the shirt's row.
        basket.findViewById(R.id.quantityText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // The basket's first key is still the shirt after the change, so setting a quantity does
        // not move a row to the end.
        assertEquals(BLUE_SHIRT_S, BelritoApplication.instance.getBasketQuantities().keySet().iterator().next());
        Screens.await(() -> text(basket, R.id.quantityText).equals("3")); // the first row is still the shirt
    }

    // A change above the stock, and a basket opened above it, are lowered to it before the checkout gets them
    @Test
    public void quantitiesAboveTheStockAreLoweredToIt() throws Exception {
        CommonBasketActivity basket = openBasket();
        // The stock comes from the variant lookup, not a fixed number, so the test holds for any
        // stock the stub reports.
        int stock = CommonBasketActivity.findVariant(BLUE_SHIRT_S).getQuantityAvailable();
        basket.findViewById(R.id.quantityText).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, stock, stock);
        Screens.await(() -> basket.progressLayout.getVisibility() == View.GONE);
        // Plus from the stock would exceed it; with a stock of 5, the 6 is lowered back to 5, and
        // the label says only 5 are left.
        basket.findViewById(R.id.plusButton).performClick();
        Screens.await(() -> basket.progressLayout.getVisibility() == View.GONE);
        assertEquals("Only " + stock + " left", text(basket, R.id.stockText));
        assertEquals(List.of(stock), checkoutQuantities());

        // Writing stock + 2 straight into the application's basket skips the screen's own checks,
        // as a basket saved earlier would.
        BelritoApplication.instance.setBasketQuantity(BLUE_SHIRT_S, stock + 2);
        CommonBasketActivity again = awaitBasket(Robolectric.buildActivity(CommonBasketActivity.class).setup().get());
        assertEquals(String.valueOf(stock), text(again, R.id.quantityText));
        assertEquals(List.of(stock), checkoutQuantities());
        // No error dialog shows, so the quantity was lowered before the checkout received it
        // rather than refused by the checkout.
        assertNull(Screens.dialogShowing(again.getString(R.string.ann_error_has_occured)));
    }

    // An empty field, an unknown code, then a good one
    @Test
    public void aDiscountCodeLowersTheTotalAndEmptyOrUnknownCodesAreRefused() throws Exception {
        CommonBasketActivity basket = openBasket();
        // The discount button reveals the input; Apply with an empty field is refused by a dialog
        // before any request is made.
        basket.findViewById(R.id.discountCodeButton).performClick();
        basket.discountApplyButton.performClick();
        Screens.findText(Screens.await(() -> Screens.dialogShowing(basket.getString(R.string.application_alert_message_discount_empty)))
                .getWindow().getDecorView(), "OK").performClick();
        // The input is disabled while a code is being applied and is enabled again once the dialog
        // is closed.
        Screens.await(() -> basket.discountInput.isEnabled());

        basket.discountInput.setText("NOSUCHCODE");
        basket.discountApplyButton.performClick();
        // The unknown code gets the server's message in a dialog, and the total stays at $25.00.
        Screens.findText(Screens.await(() -> Screens.dialogShowing("Unable to find a valid discount matching the code entered"))
                .getWindow().getDecorView(), "OK").performClick();
        assertEquals("$25.00", text(basket, R.id.totalText));

        basket.discountInput.setText("WINTER20");
        basket.discountApplyButton.performClick();
        Screens.await(() -> basket.discountText.getVisibility() == View.VISIBLE);
        // The applied code shows with its amount, and the total is $25.00 − $5.00 = $20.00.
        assertEquals("WINTER20 -$5.00", basket.discountText.getText().toString());
        assertEquals("$20.00", text(basket, R.id.totalText));
        // Once a code is applied, the input area is hidden again.
        assertEquals(View.GONE, basket.discountLayout.getVisibility());
    }

    @Test
    public void removingTheDiscountRestoresTheTotal() throws Exception {
        CommonBasketActivity basket = openBasket();
        basket.findViewById(R.id.discountCodeButton).performClick();
        basket.discountInput.setText("WINTER20");
        basket.discountApplyButton.performClick();
        Screens.await(() -> basket.discountText.getVisibility() == View.VISIBLE);
        basket.findViewById(R.id.removeDiscountButton).performClick();
        Screens.await(() -> basket.discountText.getVisibility() == View.GONE);
        assertEquals("$25.00", text(basket, R.id.totalText));
        // Removing the code clears it to an empty string and resets the applied flag on the
        // application, not only the label.
        assertEquals("", BelritoApplication.instance.discountCode);
        assertFalse(BelritoApplication.instance.discountApplied);
    }

    @Test
    public void aGiftCardCoversPartOfTheTotalUntilItsRowIsTapped() throws Exception {
        CommonBasketActivity basket = openBasket();
        // Apply with no code entered is refused by a dialog, as with an empty discount field.
        basket.giftCardApplyButton.performClick();
        Screens.findText(Screens.await(() -> Screens.dialogShowing(basket.getString(R.string.application_alert_message_gift_card_empty)))
                .getWindow().getDecorView(), "OK").performClick();
        Screens.await(() -> basket.giftCardApplyButton.isEnabled());

        basket.giftCardCodeText.setText("GIFT-1234-5678");
        basket.giftCardApplyButton.performClick();
        // The applied card shows as one row in the gift card list, and the card brings the $25.00
        // total down to $0.00.
        Screens.await(() -> basket.giftCardList.getChildCount() == 1);
        assertEquals("$0.00", text(basket, R.id.totalText));

        // Tapping the card's row removes the card, so the total goes back to $25.00 and the
        // application's flag is cleared.
        basket.giftCardList.getChildAt(0).performClick();
        Screens.await(() -> basket.giftCardList.getChildCount() == 0);
        assertEquals("$25.00", text(basket, R.id.totalText));
        assertFalse(BelritoApplication.instance.giftCardApplied);
    }

    // The checkout takes the note and the note screen closes
    @Test
    public void theOrderNoteIsSavedOnTheCheckout() throws Exception {
        CommonBasketActivity basket = openBasket();
        basket.findViewById(R.id.noteButton).performClick();
        // The note button only starts the note screen; the test builds it from that intent.
        Intent noteIntent = shadowOf(basket).getNextStartedActivity();
        assertEquals(CommonOrderNoteActivity.class.getName(), noteIntent.getComponent().getClassName());
        CommonOrderNoteActivity note = Robolectric.buildActivity(CommonOrderNoteActivity.class, noteIntent).setup().get();
        note.noteInput.setText("Ring twice");
        note.findViewById(R.id.saveButton).performClick();
        // Saving finishes the note screen with RESULT_OK.
        Screens.await(note::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // The intent was made before the note was typed, so the note shown by this second screen
        // comes from saved state, not from the intent.
        CommonOrderNoteActivity again = Robolectric.buildActivity(CommonOrderNoteActivity.class, noteIntent).setup().get();
        assertEquals("Ring twice", again.noteInput.getText().toString());
    }

    // A guest gets the showcase's discount code and goes on to the address step
    @Test
    public void aGuestCheckingOutGetsTheOfferedCodeAndTheAddressStep() throws Exception {
        CommonBasketActivity basket = openBasket();
        // Without signing in, checkout leads to the address step.
        basket.checkoutButton.performClick();
        Intent next = Screens.await(() -> shadowOf(basket).getNextStartedActivity());
        assertEquals(CommonChooseAdressActivity.class.getName(), next.getComponent().getClassName());
        // The checkout click itself sets the application's discount flag and code, before the
        // address step opens.
        assertTrue(BelritoApplication.instance.discountApplied);
        assertEquals("WINTER20", BelritoApplication.instance.discountCode);
    }
}

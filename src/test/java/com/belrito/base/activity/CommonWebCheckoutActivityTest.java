/*
 * Tests the web checkout that a basket opens when the shop takes no payment in the app. It covers
 * page progress and the thank-you page, an order paid outside the view and detected at the next
 * page start, outside links, the back and forward tints, closing on the cart URL, and Alipay
 * links. openFromBasket builds the checkout from the intent the basket started, so each test
 * starts on a loaded checkout. The page steps run in the PageLoadingWebView shadow, which taps
 * page elements by id or text. Success is read from the app's basket and checkout state and from
 * the next started activity.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.misc.AppSessionHolder;
import com.belrito.runner.PageLoadingWebView;
import org.robolectric.shadow.api.Shadow;
import app.misc.CartWebViewClient;
import app.misc.NavigableCartWebViewClient;
import io.realm.n0_2;
import stubs.StubServer;

/** The checkout on the store's pages: progress, thank-you page, a paid order found at a page start, /cart and outside links. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebCheckoutActivityTest {

    /** A shop that takes no payment in the app: the basket's checkout goes on in its pages. */
    static CommonWebCheckoutActivity openFromBasket() throws Exception {
        CommonBasketActivity basket = CommonBasketActivityTest.openBasket();
        // With no payment options left, the checkout button cannot pay in the app and starts the
        // web checkout instead.
        AppSessionHolder.getAppSettings(n0_2.b0()).getPaymentOptions().clear();
        basket.checkoutButton.performClick();
        Intent web = Screens.await(() -> shadowOf(basket).getNextStartedActivity());
        assertEquals("basket", web.getStringExtra("from"));
        // Robolectric only records started intents, so the checkout activity is built from the
        // recorded intent.
        return Robolectric.buildActivity(CommonWebCheckoutActivity.class, web).setup().get();
    }

    static void tapOk(String message) throws InterruptedException {
        // Waits for a dialog with the given message, then clicks its OK text; the sign-in test
        // below uses the same step.
        Screens.findText(Screens.await(() -> Screens.dialogShowing(message)).getWindow().getDecorView(), "OK").performClick();
    }

    // The pages run in the engine; paying on the last one shows the thank-you page
    @Test
    public void theCheckoutPagesShowProgressAndTheThankYouPageEndsTheBasket() throws Exception {
        CommonWebCheckoutActivity web = openFromBasket();
        // The progress bar is hidden once the first page has loaded, and the client then scrolls
        // to the checkout element through a javascript URL.
        Screens.await(() -> web.progressBar.getVisibility() == View.GONE);
        assertEquals("javascript:scrollTo(0,document.getElementById('checkout').offsetTop);", shadowOf(web.webView).getLastLoadedUrl());
        PageLoadingWebView pages = Shadow.extract(web.webView);
        // Each tap must find its element on the current page; the steps go through the address,
        // the shipping choice and payment.
        assertTrue(pages.tap("continue_button"));
        assertTrue(pages.tap("Express"));
        assertTrue(pages.tap("continue_button"));
        assertTrue(pages.tap("Pay now"));
        tapOk(web.getString(R.string.checkout_alert_message_order_success));
        // Confirming the success dialog opens the order screen, empties the basket and clears the
        // checkout.
        assertEquals(CommonOrderActivity.class.getName(), Screens.await(() -> shadowOf(web).getNextStartedActivity()).getComponent().getClassName());
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertNull(BelritoApplication.instance.checkout);
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode()); // a step that opened it for a result closes too
        assertTrue(pages.text().contains("Your order is confirmed."));
    }

    // No guest checkout, so the shopper signs in first; an order paid on the pages is found at the next page start
    @Test
    public void afterSigningInAnOrderPaidOnThePagesIsFoundAtTheNextPageStart() throws Exception {
        CommonBasketActivity basket = CommonBasketActivityTest.openBasket();
        AppSessionHolder.getAppSettings(n0_2.b0()).getPaymentOptions().clear();
        // With guest checkout off as well, the checkout button sends the shopper to login with
        // from=checkout, and the login goes on to the web checkout.
        AppSessionHolder.getAppSettings(n0_2.b0()).guestCheckout = false;
        basket.checkoutButton.performClick();
        Intent loginIntent = Screens.await(() -> shadowOf(basket).getNextStartedActivity());
        assertEquals("checkout", loginIntent.getStringExtra("from"));
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.login_email)).setText("jane@belrito.example");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
        login.findViewById(R.id.login_button).performClick();
        Intent webIntent = Screens.await(() -> shadowOf(login).getNextStartedActivity());
        CommonWebCheckoutActivity web = Robolectric.buildActivity(CommonWebCheckoutActivity.class, webIntent).setup().get();
        // When opened after login, the checkout shows no footer.
        assertEquals(View.GONE, web.findViewById(R.id.footerLayout).getVisibility());

        String webUrl = (String) BelritoApplication.instance.checkout.c("webUrl");
        // Pays by posting straight to the stub server's thank-you URL, so the web view never sees
        // the payment and the app only learns of it at a later page start.
        HttpURLConnection pay = (HttpURLConnection) new URL(webUrl + "/thank_you").openConnection();
        pay.setRequestMethod("POST");
        assertEquals(200, pay.getResponseCode());
        // Calling onPageStarted by hand stands for the next navigation, where the client must find
        // the paid order and show the success dialog.
        shadowOf(web.webView).getWebViewClient().onPageStarted(web.webView, webUrl + "?step=payment_method", null);
        tapOk(web.getString(R.string.checkout_alert_message_order_success));
        assertEquals(CommonOrderActivity.class.getName(), Screens.await(() -> shadowOf(web).getNextStartedActivity()).getComponent().getClassName());
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
    }

    @Test
    public void outsideLinksGoToOtherAppsTheButtonsShowTheHistoryAndTheCartPageCloses() throws Exception {
        CommonWebCheckoutActivity web = openFromBasket();
        // The activity installs the navigable client, which also holds the cart URL used at the
        // end of the test.
        NavigableCartWebViewClient client = (NavigableCartWebViewClient) shadowOf(web.webView).getWebViewClient();
        // A tel link is claimed by the client and handed to another app as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, new PageLoadingWebView.Link("tel:5550100")));
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("tel:5550100", outside.getDataString());
        // The checkout's own URL is not claimed, so it loads in the view.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, new PageLoadingWebView.Link((String) BelritoApplication.instance.checkout.c("webUrl"))));

        assertTrue(((PageLoadingWebView) Shadow.extract(web.webView)).tap("continue_button"));
        // After one page step the back button takes the color_26 tint and the forward button the
        // base_selected tint; the filters compare equal when both color and mode match.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(web, R.color.color_26), PorterDuff.Mode.SRC_IN),
                ((ImageView) web.findViewById(R.id.webBackButton)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(web, R.color.base_selected), PorterDuff.Mode.SRC_IN),
                ((ImageView) web.findViewById(R.id.webForwardButton)).getColorFilter());
        assertFalse(web.isFinishing());
        // Starting to load the cart URL finishes the checkout activity.
        client.onPageStarted(web.webView, client.cartUrl, null);
        assertTrue(web.isFinishing());
    }

    // An Alipay link opens the Alipay app and stays out of the web view, with either client
    @Test
    public void anAlipayLinkOpensTheAlipayAppOnly() throws Exception {
        CommonWebCheckoutActivity web = openFromBasket();
        String alipay = "alipays://platformapi/startApp?appId=20000067";
        // Both the activity's client and a plain CartWebViewClient must claim the link and start
        // an activity that carries it unchanged.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, new PageLoadingWebView.Link(alipay)));
        assertEquals(alipay, shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(new CartWebViewClient(web, web.progressBar).shouldOverrideUrlLoading(web.webView, new PageLoadingWebView.Link(alipay)));
        assertEquals(alipay, shadowOf(web).getNextStartedActivity().getDataString());
    }
}

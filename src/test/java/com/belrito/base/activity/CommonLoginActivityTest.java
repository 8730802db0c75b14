/*
 * Logs in through the login screen from each place that can ask for it, and checks where the
 * screen goes afterwards. Callers are told apart by the extras of the starting intent: a product
 * id with type productDetail, from serviceManager, or from order with a menu id. Other callers are
 * the menu and the product router. Each test types credentials through AccountSteps, then waits on
 * the next started activity, the result code, or a CustomerEvent captured from the default
 * EventBus. The stub shop is set active before each test and inactive after, when the instance is
 * also unregistered from the bus.
 */
package com.belrito.base.activity;

import static com.belrito.AccountSteps.EMAIL;
import static com.belrito.AccountSteps.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrito.AccountSteps;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.events.CustomerEvent;
import app.misc.AppSessionHolder;
import app.misc.ProductRouter;
import app.model.StoreUser;
import io.realm.n0_2;
import stubs.StubServer;

/** The customer login and where it returns to. */
@RunWith(RobolectricTestRunner.class)
public class CommonLoginActivityTest {

    /**
     * Set by onCustomer when a CustomerEvent is posted; it stays null until then, which the orders
     * test polls on.
     */
    private CustomerEvent announced;

    @Before
    public void shopActive() {
        StubServer.setShopActive(true);
    }

    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
        // Only the orders test registers this instance; unregistering after each test keeps the
        // subscriber from outliving that test.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCustomer(CustomerEvent event) {
        announced = event;
    }

    @Test
    public void aLoginFromTheMenuKeepsTheCustomerAndOpensTheHome() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        AccountSteps.tapMenu(main, main.getString(R.string.menu_login));
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        AccountSteps.logIn(login, EMAIL, PASSWORD);

        AccountSteps.started(login, Theme1MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(BelritoApplication.instance.isLoggedIn());
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        assertEquals(EMAIL, user.getEmail());
        // The customer token is also kept in preferences, and it must equal the one on the stored
        // user.
        assertEquals(user.getCustomerToken(), BelritoApplication.instance.preferences.getString("shopifyToken", ""));
        assertTrue(user.getTokenExpiry().getTime() > System.currentTimeMillis());
    }

    // A field left empty is asked for, and nothing is sent
    @Test
    public void anEmptyPasswordIsAskedForBeforeAnyRequest() throws Exception {
        // Built directly with no caller, since the empty-field check needs neither a home screen
        // nor a shop response.
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
        AccountSteps.logIn(login, EMAIL, "");

        assertNotNull(Screens.dialogShowing(login.getString(R.string.login_alert_message_password_cannot_empty)));
        // An enabled button and a hidden progress view show that no login request was started.
        assertTrue(login.loginButton.isEnabled());
        assertFalse(login.progressView.isShown());
    }

    // The store refuses the password
    @Test
    public void aWrongPasswordShowsTheLoginErrorAndFreesTheButton() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        AccountSteps.tapMenu(main, main.getString(R.string.menu_login));
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        AccountSteps.logIn(login, EMAIL, "wrong-password");

        Screens.await(() -> Screens.dialogShowing(login.getString(R.string.login_alert_message_error)));
        // After the refusal the button is enabled again and the progress view hidden, so the user
        // can retry; the session stays logged out and the screen stays open.
        assertTrue(login.loginButton.isEnabled());
        assertFalse(login.progressView.isShown());
        assertFalse(BelritoApplication.instance.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    // The loyalty pages asked for the login, and get their answer
    @Test
    public void aLoginAskedByTheLoyaltyPagesAnswersThemOk() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        // Opened through the product router, the login ends by finishing with RESULT_OK for its
        // caller.
        ProductRouter.openLogin(main);
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        AccountSteps.logIn(login, EMAIL, PASSWORD);

        // Finishing follows the asynchronous login, so it is awaited.
        Screens.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(BelritoApplication.instance.isLoggedIn());
    }

    // A question about a product, asked while logged out, goes on to the messages of that product
    @Test
    public void aLoginAskedByAProductQuestionOpensTheMessagesAboutThatProduct() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        // A product question passes the product's id and type productDetail; both are carried
        // unchanged to the messages screen.
        Intent asked = new Intent(main, CommonLoginActivity.class).putExtra("productId", "gid://shopify/Product/1001")
                .putExtra("type", "productDetail");
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, asked).setup().get();
        AccountSteps.logIn(login, EMAIL, PASSWORD);

        Intent messages = AccountSteps.nextStarted(login);
        assertEquals(MessageScreenActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("productDetail", messages.getStringExtra("type"));
        assertEquals("gid://shopify/Product/1001", messages.getStringExtra("productId"));
        assertTrue(login.isFinishing());
    }

    // A start that requires a login goes on to the main screen with the link's product
    @Test
    public void aLoginRequiredAtStartOpensTheMainScreenWithTheLinkedProduct() throws Exception {
        Theme1MainActivity main = AccountSteps.home();
        // from=serviceManager marks a login required at start; the product id travels on to the
        // main screen.
        Intent asked = new Intent(main, CommonLoginActivity.class).putExtra("from", "serviceManager")
                .putExtra("productId", "gid://shopify/Product/1001");
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, asked).setup().get();
        AccountSteps.logIn(login, EMAIL, PASSWORD);

        Intent next = AccountSteps.nextStarted(login);
        assertEquals(Theme1MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gid://shopify/Product/1001", next.getStringExtra("productId"));
        assertTrue(BelritoApplication.instance.isLoggedIn());
    }

    // Orders asked for the login; the login closes and announces the customer
    @Test
    public void myOrdersWhileLoggedOutAsksForALoginThatAnnouncesTheCustomer() throws Exception {
        EventBus.getDefault().register(this);
        Theme1MainActivity main = AccountSteps.home();
        // Tapping My orders while logged out opens the login with from=order and the menu item's
        // id m-7 as extras.
        AccountSteps.tapMenu(main, "My orders");
        CommonLoginActivity login = AccountSteps.started(main, CommonLoginActivity.class);
        assertEquals("order", login.getIntent().getStringExtra("from"));
        assertEquals("m-7", login.getIntent().getStringExtra("menuId"));
        AccountSteps.logIn(login, EMAIL, PASSWORD);

        // The event is posted after the asynchronous login, so the captured field is polled until
        // it is set.
        Screens.await(() -> announced);
        assertEquals(EMAIL, announced.user.getEmail());
        assertTrue(login.isFinishing());
        // The orders caller gets the customer from the event, so the login only closes and starts
        // nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

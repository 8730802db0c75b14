/*
 * Tests the chats, reached from the product screen's ask button or the menu. blueShirt builds the
 * home and the shirt's product screen, signing in first when asked. askAboutBlueShirt adds the ask
 * click and waits for the chat list. started reads the application-wide record of started
 * activities, so intents from any screen are seen. Each read takes one intent out of that record,
 * so helpers that poll drop intents of other types. tap climbs from found text to its clickable
 * row, because found text is often a child of that row.
 */
package com.belrito.base.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belrito.AccountSteps;
import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.StubServer;

/** The chats, reached from the product screen's ask button. */
@RunWith(RobolectricTestRunner.class)
public class MessageScreenActivityTest {

    /** The product screen of the blue shirt, opened from the home; signed in as Jane first when asked. */
    static Theme1ProductDetailActivity blueShirt(boolean signedIn) throws Exception {
        StubServer.setShopActive(true);
        Intent home = Screens.homeIntent();
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        if (signedIn) {
            // The login screen is built on its own and signs in; waiting for the session means the
            // product screen built afterwards sees a signed-in user.
            CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.login_email)).setText("jane@belrito.example");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret123");
            login.findViewById(R.id.login_button).performClick();
            Screens.await(() -> BelritoApplication.instance.isLoggedIn());
        }
        tap(Screens.await(() -> Screens.findText(main.getWindow().getDecorView(), "Blue shirt")));
        // The product screen is built from its intent, any other activities started on the way
        // having been passed over.
        return Robolectric.buildActivity(Theme1ProductDetailActivity.class, started(Theme1ProductDetailActivity.class)).setup().get();
    }

    /** Taps the ask button, which the chat setting shows. */
    static void ask(Theme1ProductDetailActivity detail) {
        View button = detail.findViewById(R.id.feedback);
        // Fails at once if the chat setting hides the button, before any click.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    /** The chats as the ask button opens them for Jane, the new chat about the blue shirt on top. */
    static MessageScreenActivity askAboutBlueShirt() throws Exception {
        Theme1ProductDetailActivity detail = blueShirt(true);
        ask(detail);
        MessageScreenActivity screen = Robolectric.buildActivity(MessageScreenActivity.class, started(MessageScreenActivity.class)).setup().get();
        // Two chats once the list loads: the new one about the shirt and one the stub server
        // already keeps for the account.
        Screens.await(() -> screen.chatListAdapter.getItemCount() == 2);
        return screen;
    }

    /** The next activity started of the type, the others started before it passed over. */
    static Intent started(Class<?> type) throws InterruptedException {
        return Screens.await(() -> {
            // Each read removes the intent from the application's record, so a non-matching one is
            // gone for good.
            Intent next = shadowOf(BelritoApplication.instance).getNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    static void tap(View view) {
        // Assumes some ancestor is clickable, as list rows are.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void aCustomerAsksAboutAProductInANewChat() throws Exception {
        MessageScreenActivity screen = askAboutBlueShirt();
        // The chat opens as a fragment in the container, and its input exists only once its view
        // is built, hence the second await.
        ChatScreen chat = (ChatScreen) Screens.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.chatContainer));
        Screens.await(() -> chat.messageInput);
        chat.messageInput.setText("Is it warm?");
        chat.requireView().findViewById(R.id.sendButton).performClick();
        // The sent line is prefixed with the sender's first name, and the chat also shows the
        // product card with its title and price.
        assertNotNull(Screens.await(() -> Screens.findText(chat.messageList, "Jane: Is it warm?")));
        assertNotNull(Screens.findText(chat.messageList, "Blue shirt"));
        assertNotNull(Screens.findText(chat.messageList, "$25.00"));
        screen.onBackPressed();
        // Back on the list, the chat's row shows the new message as its last one, next to the
        // row's date.
        assertNotNull(Screens.await(() -> Screens.findText(screen.chatList, "Is it warm?")));
        assertNotNull(Screens.findText(screen.chatList, "Dec 3, 2026"));
    }

    @Test
    public void aGuestWhoLeftAnEmailGetsTheChatsOfThatEmailFromTheMenuAndWritesUnderItsName() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity main = AccountSteps.home();
        // as the notify-me request of a sold-out size keeps it
        BelritoApplication.instance.preferences.edit().putString("email", "ada@example.com").commit();
        // With only a stored email and nobody signed in, the Messages menu loads the chats kept
        // for that email.
        AccountSteps.tapMenu(main, "Messages");
        MessageScreenActivity screen = AccountSteps.started(main, MessageScreenActivity.class);
        tap(Screens.await(() -> Screens.findText(screen.chatList, "Yes, in every size.")));
        ChatScreen chat = (ChatScreen) Screens.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.chatContainer));
        Screens.await(() -> chat.messageInput).setText("Is the scarf soft?");
        chat.requireView().findViewById(R.id.sendButton).performClick();
        // The sent line is prefixed with the name that goes with that email.
        assertNotNull(Screens.await(() -> Screens.findText(chat.messageList, "Ada: Is the scarf soft?")));
    }

    @Test
    public void aGuestAskingIsSentToTheLogin() throws Exception {
        Theme1ProductDetailActivity detail = blueShirt(false);
        ask(detail);
        Intent login = started(CommonLoginActivity.class);
        // The login intent carries where to return: the productDetail type and the shirt's product
        // id.
        assertEquals("productDetail", login.getStringExtra("type"));
        assertEquals(detail.product.getId(), login.getStringExtra("productId"));
    }

    @Test
    public void aLongPressCopiesTheChatsLastMessage() throws Exception {
        MessageScreenActivity screen = askAboutBlueShirt();
        screen.onBackPressed();
        View row = Screens.await(() -> Screens.findText(screen.chatList, "Thanks!"));
        // Long clicks are set on the row rather than its text, so the test climbs to the first
        // long-clickable parent.
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may land after the click returns, so the clip is awaited before it is read.
        Screens.await(() -> clipboard.getPrimaryClip() != null);
        assertEquals("Thanks!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aProductInAChatOpensOrIsReportedGone() throws Exception {
        MessageScreenActivity screen = askAboutBlueShirt();
        screen.onBackPressed();
        tap(Screens.await(() -> Screens.findText(screen.chatList, "Thanks!")));
        ChatScreen chat = (ChatScreen) Screens.await(() -> screen.getSupportFragmentManager().findFragmentById(R.id.chatContainer));
        tap(Screens.await(() -> Screens.findText(chat.messageList, "Blue shirt")));
        // A product card in the chat opens that product's screen.
        Theme1ProductDetailActivity detail = Robolectric.buildActivity(Theme1ProductDetailActivity.class, started(Theme1ProductDetailActivity.class)).setup().get();
        assertEquals("Blue shirt", detail.product.getTitle());

        // A product the store no longer has opens no screen and shows the no-product alert
        // instead.
        tap(Screens.findText(chat.messageList, "Old linen shirt"));
        assertNotNull(Screens.await(() -> Screens.dialogShowing(screen.getString(R.string.chat_application_alert_message_no_product))));
    }
}

package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.robolectric.Robolectric;

/** Test steps of the account area: the start up to the home screen, the menu, a login of the store's customer. */
public final class AccountSteps {

    public static final String EMAIL = "jane@belrito.example";
    public static final String PASSWORD = "secret123";

    private AccountSteps() {
    }

    /** Starts the app from its launcher and returns the home screen it opens (the shop must be served active). */
    public static Theme1MainActivity home() throws InterruptedException {
        return Robolectric.buildActivity(Theme1MainActivity.class, Screens.homeIntent()).setup().get();
    }

    /** Opens the menu of the main screen and taps its entry or button that shows the text, scrolling down to it. */
    public static void tapMenu(Activity main, String text) throws InterruptedException {
        main.findViewById(R.id.menuButton).performClick();
        RecyclerView list = main.findViewById(R.id.menuList);
        Screens.await(() -> {
            TextView entry = Screens.findText(list, text);
            if (entry == null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            return entry;
        }).performClick();
    }

    /** The intent the app started next, once it has. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        return Screens.await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** The screen of that class which the app started next, created from the app's own intent. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the email and password into the login screen and taps its login button. */
    public static void logIn(CommonLoginActivity login, String email, String password) {
        login.<EditText>findViewById(R.id.login_email).setText(email);
        login.<EditText>findViewById(R.id.login_password).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** The home screen that opens after the customer logs in with the menu's login button. */
    public static Theme1MainActivity loggedInHome() throws InterruptedException {
        Theme1MainActivity main = home();
        tapMenu(main, main.getString(R.string.menu_login));
        CommonLoginActivity login = started(main, CommonLoginActivity.class);
        logIn(login, EMAIL, PASSWORD);
        return started(login, Theme1MainActivity.class);
    }
}

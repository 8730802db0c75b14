package com.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.theme1.activity.Theme1MainActivity;

import org.robolectric.Robolectric;

import stubs.StubServer;

/** Test helpers of the list screens: the start behind the subscription check, and the next screen opened. */
public final class ListScreens {

    private ListScreens() {
    }

    /** Starts from the launcher (the shop must be served active) and returns the home screen it opens. */
    public static Theme1MainActivity home() throws InterruptedException {
        Intent home = Screens.homeIntent();
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        Screens.await(() -> main.menuList.getAdapter() != null && main.menuList.getAdapter().getItemCount() > 0);
        return main;
    }

    /** Starts behind the subscription check and opens the "Shirts" category from the side menu. */
    public static CommonCategoryActivity shirts() throws Exception {
        StubServer.setShopActive(true);
        Theme1MainActivity home = home();
        tap(home.menuList, "Shirts");
        return next(home);
    }

    /** Taps the view that shows the text, or its nearest clickable parent. */
    public static void tap(View root, String text) throws InterruptedException {
        View view = Screens.await(() -> Screens.findText(root, text));
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Builds the next screen the activity started (posted starts included), as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = Screens.await(() -> shadowOf(from).getNextStartedActivity());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

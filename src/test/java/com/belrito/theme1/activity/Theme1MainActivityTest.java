/*
 * Tests the home screen of the first theme against the stub server. Before each test the stored
 * data is cleared and the shop is set active. home builds the activity from the launcher's intent,
 * and tapMenu opens the side menu and taps an entry. shown waits for the container's fragment, and
 * loadingDialogShowing looks for a showing AlertDialog. The tests cover the drawer, the screens
 * and titles that entries lead to, the info messages, the showcases and their taps, the product
 * loading dialog and the login that orders ask for.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrito.BelritoApplication;
import com.belrito.ListScreens;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.fragment.CommonNotificationFragment;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The home screen: side menu, showcases, messages and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class Theme1MainActivityTest {

    @Before
    public void freshStore() {
        // The info message test shows that the seen state lasts between homes, so each test starts
        // from cleared stored data.
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    /** The home the launcher opens, with the intent it opens it with. */
    public static Theme1MainActivity home() throws InterruptedException {
        Intent home = Screens.homeIntent();
        return Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
    }

    /** Opens the side menu and taps the entry, scrolling the menu to it. */
    public static void tapMenu(Theme1MainActivity main, String title) throws InterruptedException {
        main.findViewById(R.id.menuButton).performClick();
        // An entry can sit below the visible rows. While its row is not found, the list scrolls by
        // 200 and the lambda gives null, so the next try looks again after the scroll.
        Screens.await(() -> {
            TextView row = Screens.findText(main.menuList, title);
            if (row == null) {
                main.menuList.scrollBy(0, 200);
            }
            return row;
        }).performClick();
    }

    private static Fragment shown(Theme1MainActivity main) throws InterruptedException {
        // Takes whatever fragment the container holds; callers cast it or check its type.
        return Screens.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    private static boolean loadingDialogShowing() {
        // Any platform AlertDialog still showing counts as the loading dialog.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog && d.isShowing());
    }

    @Test
    public void theMenuButtonOpensTheDrawerWithALoginRowForGuests() throws Exception {
        Theme1MainActivity main = home();
        main.findViewById(R.id.menuButton).performClick();
        // Robolectric draws no frames: the drawer settles as each frame would settle it.
        Screens.await(() -> {
            main.drawerLayout.computeScroll();
            return main.drawerLayout.isDrawerOpen(Gravity.START);
        });
        // A guest's menu holds the login row, and its button is looked up by id inside the menu
        // list.
        assertNotNull(Screens.await(() -> main.menuList.findViewById(R.id.loginButton)));
        assertNotNull(Screens.findText(main.menuList, "Shirts"));
        // Opening the menu also logs a MENU event under the UserSession tag.
        assertTrue(Screens.logged("UserSession", "trackEvent MENU"));
    }

    @Test
    public void aGroupChildOpensUnderItsTitleAndAUrlEntryShowsTheIconBackHome() throws Exception {
        Theme1MainActivity main = home();
        tapMenu(main, "Shop");
        // "Our story" is a child of the "Shop" group, so it is found only after the group opens.
        Screens.await(() -> Screens.findText(main.menuList, "Our story")).performClick();

        CommonUrlFragment page = (CommonUrlFragment) shown(main);
        // The URL entry passes its address in the fragment's "url" argument.
        assertTrue(page.getArguments().getString("url").endsWith("/pages/about-us"));
        assertEquals("Our story", main.titleText.getText().toString());
        assertEquals(View.VISIBLE, main.toolbarIcon.getVisibility());

        // The toolbar icon leads back home: the home view shows again, the icon hides and the
        // title returns to the app's own.
        main.toolbarIcon.performClick();
        assertEquals(View.VISIBLE, main.homeView.getVisibility());
        assertEquals(View.GONE, main.toolbarIcon.getVisibility());
        assertEquals("Belrito", main.titleText.getText().toString());
    }

    @Test
    public void theLoginRowOpensLoginAndSignUp() throws Exception {
        Theme1MainActivity main = home();
        main.findViewById(R.id.menuButton).performClick();
        Screens.await(() -> main.menuList.<View>findViewById(R.id.loginButton)).performClick();
        // Each getNextStartedActivity call takes the next start off the queue, so the sign-up
        // check below sees only the second start.
        Intent login = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonLoginActivity.class.getName(), login.getComponent().getClassName());

        // The sign-up button sits in the same login row of the menu list.
        main.menuList.findViewById(R.id.signupButton).performClick();
        Intent signUp = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonSignUpActivity.class.getName(), signUp.getComponent().getClassName());
    }

    @Test
    public void notificationsShowInTheContainerAndTheBasketStartsItsScreen() throws Exception {
        Theme1MainActivity main = home();
        tapMenu(main, "Notifications");
        assertTrue(shown(main) instanceof CommonNotificationFragment);
        // A screen shown in the container hides the home view.
        assertEquals(View.GONE, main.homeView.getVisibility());

        // The basket is its own activity rather than a container fragment, so only the ending of
        // the class name is checked.
        tapMenu(main, "Basket");
        Intent basket = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertTrue(basket.getComponent().getClassName().endsWith("BasketActivity"));
    }

    @Test
    public void aProductEntryLoadsItsProductBehindADialogThenOpensIt() throws Exception {
        Theme1MainActivity main = home();
        tapMenu(main, "White shirt");
        // The dialog is up at once, before the product load ends. It must be gone once the detail
        // screen has been started.
        assertTrue(loadingDialogShowing());
        Intent detail = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        // The product id is passed on unchanged in its encoded form as the productId extra.
        assertEquals("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDI=", detail.getStringExtra("productId"));
        assertFalse(loadingDialogShowing());
    }

    @Test
    public void anUnknownProductLinkClosesTheDialogAndOpensNothing() throws Exception {
        Intent home = Screens.homeIntent();
        // A product id the stub server does not know, passed in the launch intent.
        home.putExtra("shopifyProductId", "Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0Lzk5OTk=");
        Theme1MainActivity main = Robolectric.buildActivity(Theme1MainActivity.class, home).setup().get();
        // pendingProductId goes back to null when the lookup ends, even with no product found.
        // After that, neither a dialog nor a started screen may remain.
        Screens.await(() -> main.pendingProductId == null);
        assertFalse(loadingDialogShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anUnreadInfoMessageShowsOnceAndTheBasketMessageStaysForTheBasket() throws Exception {
        home();
        // The first home shows the unread info message as a dialog, while the basket's message is
        // not shown here.
        assertNotNull(Screens.await(() -> Screens.dialogShowing("Free shipping on orders over $50")));
        assertNull(Screens.dialogShowing("Orders placed before 2 pm ship the same day."));
        ShadowDialog.getLatestDialog().dismiss();

        // A second home in the same test finds the message already seen and shows no dialog.
        home();
        assertNull(Screens.dialogShowing("Free shipping on orders over $50"));
    }

    @Test
    public void showcasesShowInDisplayOrderAndTheCollectionShowcaseGetsItsCappedProductsLate() throws Exception {
        Theme1MainActivity main = home();
        // The collection showcase gets its products after the others, so waiting for its "Wool
        // sweater" row means all six are built.
        Screens.await(() -> Screens.findText(main.showcaseList, "Wool sweater"));
        // Six showcases in display order: "New in" at index 0, "Winter sale" at 1 and the
        // collection showcase at 2.
        assertEquals(6, main.showcaseList.getChildCount());
        assertNotNull(Screens.findText(main.showcaseList.getChildAt(0), "New in"));
        assertNotNull(Screens.findText(main.showcaseList.getChildAt(1), "Winter sale"));
        View warm = main.showcaseList.getChildAt(2);
        // The collection showcase's item row is capped to a single product.
        assertEquals(1, ((android.view.ViewGroup) warm.findViewById(R.id.showcaseItems)).getChildCount());
        // The countdown showcase's category shows the time left of its timer, in the timer's colour.
        android.widget.TextView timer = (android.widget.TextView) ((android.view.ViewGroup) main.showcaseList.getChildAt(1)
                .findViewById(R.id.showcaseItems)).getChildAt(1);
        // Hours, minutes and seconds, for example 1:05:09. The pattern allows any number of hour
        // digits and exactly two digits each for minutes and seconds.
        assertTrue(timer.getText().toString().matches("\\d+:\\d\\d:\\d\\d"));
        assertEquals(android.graphics.Color.parseColor("#C62828"), timer.getCurrentTextColor());
    }

    @Test
    public void showcaseTapsOpenTheItemTheCollectionOrTheListOfSeveralItems() throws Exception {
        Theme1MainActivity main = home();
        Screens.await(() -> Screens.findText(main.showcaseList, "Blue shirt")).performClick();
        // A showcase item starts the product screen with that item's encoded product id.
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDE=", product.getStringExtra("productId"));

        // "New in" holds three products and the Shirts category: its products, then the other shirts, under its title.
        main.showcaseList.getChildAt(0).performClick();
        CommonCategoryActivity newIn = ListScreens.next(main);
        Theme1ItemListAdapter list = (Theme1ItemListAdapter) Screens.await(() -> (Theme1CategoryFragment)
                newIn.getSupportFragmentManager().findFragmentById(android.R.id.content)).adapter;
        // 5 rows = the 3 listed products + 2 further shirts of the category, so index 2 is the
        // last listed product and index 4 the last shirt.
        Screens.await(() -> list.getItemCount() == 5);
        assertEquals("New in", newIn.getTitle().toString());
        assertEquals("Leather belt", list.items.get(2).getTitle());
        assertEquals("Linen shirt", list.items.get(4).getTitle());

        // "Winter sale" holds a category and a discount of the Winter collection: its products once, a page at a time.
        main.showcaseList.getChildAt(1).performClick();
        CommonCategoryActivity sale = ListScreens.next(main);
        Theme1CategoryFragment saleList = Screens.await(() -> (Theme1CategoryFragment)
                sale.getSupportFragmentManager().findFragmentById(android.R.id.content));
        Screens.await(() -> saleList.adapter.getItemCount() == 3);
        // Scrolling far past the end asks for the next page, which takes the count from 3 to 4;
        // index 3 is that page's only item.
        saleList.recyclerView.scrollBy(0, 100000);
        Screens.await(() -> saleList.adapter.getItemCount() == 4);
        assertEquals("Wool hat", ((Theme1ItemListAdapter) saleList.adapter).items.get(3).getTitle());

        Screens.await(() -> Screens.findText(main.showcaseList, "Wool sweater"));
        // Tapping the collection showcase itself opens its collection as a category screen,
        // passing the collection's id and name.
        main.showcaseList.getChildAt(2).performClick();
        Intent category = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzIwMDI=", category.getStringExtra("categoryId"));
        assertEquals("Warm picks", category.getStringExtra("categoryName"));

        // "Linen days" opens its only item; "Winter sale"'s "20% off" opens the collection the discount is for.
        main.showcaseList.getChildAt(3).performClick();
        assertEquals("Z2lkOi8vc2hvcGlmeS9Qcm9kdWN0LzEwMDM=", shadowOf(main).getNextStartedActivity().getStringExtra("productId"));
        // The discount row is found inside the "Winter sale" showcase and opens the same
        // collection id as the showcase at index 2.
        Screens.findText(main.showcaseList, "20% off").performClick();
        assertEquals("Z2lkOi8vc2hvcGlmeS9Db2xsZWN0aW9uLzIwMDI=", shadowOf(main).getNextStartedActivity().getStringExtra("categoryId"));
    }

    @Test
    public void entriesWithScreensOfTheirOwnLeaveTheHomeItsOwnTitle() throws Exception {
        Theme1MainActivity main = home();
        // Over a screen shown in the container, the title stays that screen's.
        tapMenu(main, "Collections");
        // Search starts an activity of its own, so the title stays "Collections" from the screen
        // in the container.
        tapMenu(main, "Search");
        Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals("Collections", main.titleText.getText().toString());
        // Home resets the title to the app's own.
        tapMenu(main, "Home");
        assertEquals("Belrito", main.titleText.getText().toString());
        tapMenu(main, "Shop");
        // "All products", a child of "Shop", and "Messages" both start activities and leave the
        // home title unchanged.
        Screens.await(() -> Screens.findText(main.menuList, "All products")).performClick();
        Screens.await(() -> shadowOf(main).getNextStartedActivity());
        tapMenu(main, "Messages");
        Screens.await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals("Belrito", main.titleText.getText().toString());
    }

    @Test // DeferredTask 0
    public void ordersAskAGuestToLogInAndShowOnceTheLoginIsDone() throws Exception {
        Theme1MainActivity main = home();
        tapMenu(main, "My orders");
        Intent loginIntent = Screens.await(() -> shadowOf(main).getNextStartedActivity());
        // The from extra is "order", marking this login as the one the orders entry asked for.
        assertEquals("order", loginIntent.getStringExtra("from"));

        // Built from the started intent, so the login carries the same extras.
        CommonLoginActivity login = Robolectric.buildActivity(CommonLoginActivity.class, loginIntent).setup().get();
        login.emailInput.setText("jane@belrito.example");
        login.passwordInput.setText("secret123");
        login.loginButton.performClick();
        // No result is handed back by hand here. The orders fragment appears in the home's
        // container after the login button alone, with its title set.
        assertTrue(shown(main) instanceof CommonOrderFragment);
        assertEquals("My orders", main.titleText.getText().toString());
    }
}

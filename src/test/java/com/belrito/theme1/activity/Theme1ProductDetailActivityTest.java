/*
 * Drives the product detail screen under Robolectric along the paths a shopper takes. open()
 * starts the home screen and taps a showcase title, and openFrom() turns the intent that tap
 * records into a set-up detail activity, then waits for its recommendations title. Each test then
 * clicks views and checks texts, the basket, preferences and started intents. Controllers opened
 * this way are kept in a static list that the @After method destroys after switching the shop back
 * off. The static home field lets a test open a second product from the same home screen, and some
 * tests open the detail from a category list or a direct intent instead.
 */
package com.belrito.theme1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.ListScreens;
import com.belrito.Screens;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.ImageZoomActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivityTest;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.base.util.AppUtil;

import app.misc.AppSessionHolder;
import cartevents.ProductEvent;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/** The product detail screen, opened from a home showcase item. */
@RunWith(RobolectricTestRunner.class)
public class Theme1ProductDetailActivityTest {

    /**
     * Set by every home() call and left in place between tests; openFrom(home, ...) relies on
     * open() or home() having run earlier in the same test.
     */
    public static Theme1MainActivity home;

    /**
     * Runs after every test: the shop flag goes back to false and the detail screens registered in
     * opened are torn down, so the next test starts with neither.
     */
    @After
    public void shopAsServed() {
        StubServer.setShopActive(false);
        closeOpened();
    }

    /**
     * Static, so it outlives one test instance; entries come from openFrom() and the
     * unknown-product test, and closeOpened() empties it.
     */
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Stops the detail screens a test opened, so that they hear no later test's events. */
    public static void closeOpened() {
        // Walks each controller back through pause, stop and destroy, the reverse of the create,
        // start and resume that setup() drove it through.
        opened.forEach(controller -> controller.pause().stop().destroy());
        // Cleared after destruction so that the next @After does not destroy the same controllers
        // a second time.
        opened.clear();
    }

    /** Starts the app behind the subscription check and shows its home screen. */
    public static Theme1MainActivity home() throws Exception {
        // Switched on before the home screen is built, because that screen's start goes through
        // the check; the @After method switches it off again.
        StubServer.setShopActive(true);
        Intent started = Screens.homeIntent();
        // setup() takes the activity through create, start and resume before get() hands it back,
        // and the result is also kept in the static home field. The home controller is not added
        // to opened, so @After does not destroy it.
        return home = Robolectric.buildActivity(Theme1MainActivity.class, started).setup().get();
    }

    /** Starts the app and taps the home showcase item with the title. */
    public static Theme1ProductDetailActivity open(String title) throws Exception {
        return openFrom(home(), title);
    }

    /** Taps the text on the screen and shows the product detail screen it starts. */
    public static Theme1ProductDetailActivity openFrom(Activity screen, String title) throws Exception {
        // Screens.await hands back the view once findText locates the title in the screen's view
        // tree, and that view is then clicked.
        Screens.await(() -> Screens.findText(screen.getWindow().getDecorView(), title)).performClick();
        // Under Robolectric the click only records the intent; getNextStartedActivity takes it off
        // the shadow's queue, and the detail screen is then built from it by hand.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<Theme1ProductDetailActivity> controller =
                Robolectric.buildActivity(Theme1ProductDetailActivity.class, detail).setup();
        // Registered before the wait below, so the screen is still destroyed in @After if that
        // wait makes the test fail.
        opened.add(controller);
        Theme1ProductDetailActivity activity = controller.get();
        // openFrom returns only after the recommended-products title is shown, so the tests begin
        // on a screen whose loading has reached that strip.
        Screens.await(() -> activity.findViewById(com.belrito.R.id.recommendedProductsRecyclerTitle).isShown());
        return activity;
    }

    /**
     * Reads the shown text of a view by id. An id that is not found or does not name a TextView
     * ends the test with an exception rather than a failed assertion.
     */
    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aShowcaseProductShowsItsTitlePriceSkuAndInstalment() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        assertEquals("Blue shirt", text(detail, com.belrito.R.id.product_name));
        assertEquals("$25.00", text(detail, com.belrito.R.id.salePrice));
        assertEquals("BS-S", text(detail, com.belrito.R.id.vendorTv));
        // The instalment line splits the $25.00 sale price into three: 25.00 / 3 = 8.333…, shown
        // as $8.33.
        assertEquals("Pay in 3 × $8.33", text(detail, com.belrito.R.id.instalment_title));
    }

    @Test
    public void choosingAVariantShowsItsSkuAndStockAndTakingItBackReadsInStock() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        View decor = detail.getWindow().getDecorView();
        // Choosing size S shows that variant's remaining count of 10.
        Screens.findText(decor, "S").performClick();
        assertEquals("Only 10 left!", text(detail, com.belrito.R.id.variantQuantityTv));
        // Size M has no stock: its SKU replaces BS-S, the stock line reads Sold out and the cart
        // button turns into a restock request.
        Screens.findText(decor, "M").performClick();
        assertEquals("BS-M", text(detail, com.belrito.R.id.vendorTv));
        assertEquals("Sold out!", text(detail, com.belrito.R.id.variantQuantityTv));
        assertEquals("Notify me", text(detail, com.belrito.R.id.addtoCart));
        // Tapping the chosen M a second time takes the choice back, and the screen falls back to
        // the In stock and Add to cart texts.
        Screens.findText(decor, "M").performClick();
        assertEquals("In stock", text(detail, com.belrito.R.id.variantQuantityTv));
        assertEquals("Add to cart", text(detail, com.belrito.R.id.addtoCart));
    }

    @Test
    public void addToCartPutsTheChosenQuantityOfTheVariantInTheBasket() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        View decor = detail.getWindow().getDecorView();
        // A variant is chosen first because the basket is keyed by selectedVariant's id; after one
        // tap on plus the basket holds 2 of the S variant.
        Screens.findText(decor, "S").performClick();
        detail.findViewById(com.belrito.R.id.plus).performClick();
        detail.findViewById(com.belrito.R.id.addtoCart).performClick();
        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getBasketQuantities().get(detail.selectedVariant.getId()));
    }

    @Test
    public void tagTabsRecommendedAndRecentlyViewedStripsShow() throws Exception {
        Theme1ProductDetailActivity shirt = open("Blue shirt");
        // The tabs and the related strip fill in after the screen opens, so both lookups go
        // through Screens.await.
        assertNotNull(Screens.await(() -> Screens.findText(shirt.findViewById(com.belrito.R.id.product_info_tabs), "Shipping")));
        assertNotNull(Screens.await(() -> Screens.findText(shirt.findViewById(com.belrito.R.id.relatedProductsRecycler), "White shirt")));
        // Uses the home screen that open() started in this test, so the recently viewed strip on
        // the scarf's screen already holds the shirt viewed just before.
        Theme1ProductDetailActivity scarf = openFrom(home, "Cashmere scarf");
        assertNotNull(Screens.findText(scarf.findViewById(com.belrito.R.id.recentlyViewedRecycler), "Blue shirt"));
        assertEquals("Final sale", text(scarf, com.belrito.R.id.stockTv));
        // The analytics session keeps the name of the product shown last, here the scarf and not
        // the shirt.
        assertEquals("Cashmere scarf", com.belrito.base.util.AnalyticsManager.getInstance().sessionData.productName);
    }

    @Test
    public void belritoAmericasFacebookIntegrationStartsTheSdkAndHearsOfEachProductView() throws Exception {
        // commit() writes the store choice synchronously, so it is in place before the app reads
        // it while the product opens.
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-2").commit();
        open("Blue shirt");
        assertTrue(fbcore.SdkCore.isInitialized());
        // Looks in the AppEvents log for a content-view event carrying the shirt's price, $25.00
        // logged as 25.0.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("AppEvents").stream()
                .anyMatch(log -> log.msg.startsWith("fb_mobile_content_view 25.0")));
    }

    @Test
    public void favouriteFeedbackShareAndBackButtons() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        // The favourite button adds the product id to the favoriteteList string set in the app
        // preferences.
        detail.findViewById(com.belrito.R.id.favoriteLv).performClick();
        assertTrue(BelritoApplication.instance.preferences.getStringSet("favoriteteList", null).contains(detail.product.getId()));
        // Feedback here starts the login screen, as the asserted class name shows.
        detail.findViewById(com.belrito.R.id.feedback).performClick();
        assertEquals(CommonLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(com.belrito.R.id.share).performClick();
        // The share intent is started later than the click, so it is awaited. It arrives as a
        // chooser that wraps the actual share intent under EXTRA_INTENT.
        Intent chooser = Screens.await(() -> shadowOf(detail).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Blue shirt\n"));
        // The back button finishes the detail activity.
        detail.findViewById(com.belrito.R.id.backBtn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aSoldOutVariantAsksForAValidEmailAndSendsTheRequest() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        Screens.findText(detail.getWindow().getDecorView(), "M").performClick();
        // With M sold out, the cart button opens the restock request dialog instead of adding
        // anything.
        detail.findViewById(com.belrito.R.id.addtoCart).performClick();
        android.app.Dialog dialog = Screens.await(() -> Screens.dialogShowing(detail.getString(com.belrito.R.string.option_request_message)));
        android.widget.EditText email = dialog.findViewById(com.belrito.R.id.emailEt);
        // The address "ada" is refused on save: the field turns base_red and the dialog stays
        // open.
        email.setText("ada");
        dialog.findViewById(com.belrito.R.id.saveBtn).performClick();
        assertEquals(detail.getResources().getColor(com.belrito.R.color.base_red), email.getCurrentTextColor());
        assertTrue(dialog.isShowing());
        // Changing the text alone sets the colour back to text_gray, before any save.
        email.setText("ada@example.com");
        assertEquals(detail.getResources().getColor(com.belrito.R.color.text_gray), email.getCurrentTextColor());
        // A valid address closes the dialog, is stored under the email preference and brings a
        // toast with the request-sent text.
        dialog.findViewById(com.belrito.R.id.saveBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ada@example.com", BelritoApplication.instance.preferences.getString("email", ""));
        assertEquals(detail.getString(com.belrito.R.string.option_request_sent),
                Screens.await(org.robolectric.shadows.ShadowToast::getTextOfLatestToast));
    }

    @Test
    public void theDescriptionPageAddsAProductNotStoredAndOpensTheBasket() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        // Taps the link with this text inside the description web view, which adds a product the
        // app had not stored and starts the basket.
        CommonShowcaseUrlActivityTest.tap(detail.descriptionWebView, "Add a navy wool sweater");
        Intent basket = Screens.await(() -> shadowOf(detail).getNextStartedActivity());
        assertEquals(AppUtil.getActivityClass("basket", false).getName(), basket.getComponent().getClassName());
        // The sweater's variant 14002 is in the basket once, and its product 1004 has been stored
        // by the time the basket opens.
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(AppUtil.encodeVariantId("14002")));
        assertNotNull(AppSessionHolder.findProduct(Realm.b0(), AppUtil.encodeProductId("1004")));

        // The detail screen is still open and hears the default bus, so this bare ProductEvent
        // reaches it; afterwards the basket holds one of the shirt's first variant.
        EventBus.getDefault().post(new ProductEvent());
        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getBasketQuantities().get(detail.product.getVariants().get(0).getId()));
    }

    @Test
    public void aProductThatCannotBeLoadedIsTriedThreeTimesMoreThenAnErrorShows() throws Exception {
        Theme1ProductDetailActivity detail = open("Blue shirt");
        // Calls the page's JavaScript bridge directly with product and variant ids the server does
        // not know.
        detail.new WebAppInterface().addToCart("9999", "99991");
        // The attempts end in the error dialog; the basket stays empty and the detail screen stays
        // open.
        assertNotNull(Screens.await(() -> Screens.dialogShowing(detail.getString(com.belrito.R.string.ann_error_has_occured))));
        assertTrue(BelritoApplication.instance.getBasketQuantities().isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theSizeChartServiceHasAChartForTheShirtAndItsRowOpensIt() throws Exception {
        Theme1ProductDetailActivity shirt = open("Blue shirt");
        View row = shirt.findViewById(com.belrito.R.id.sizeChartLy);
        // The row gets its click listener only once the size chart service has answered, so the
        // test waits for it before clicking.
        Screens.await(row::hasOnClickListeners);
        row.performClick();
        Intent guide = shadowOf(shirt).getNextStartedActivity();
        assertEquals(SizeGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide's url carries the shirt's product id 1001, and the page built from that intent
        // shows the text Chest cm.
        assertTrue(guide.getStringExtra("url").contains("product=1001"));
        SizeGuideActivity page = Robolectric.buildActivity(SizeGuideActivity.class, guide).setup().get();
        assertTrue(CommonShowcaseUrlActivityTest.engine(page.findViewById(com.belrito.R.id.pageWebView)).text().contains("Chest cm"));
    }

    @Test
    public void aTappedImageOpensTheGalleryAndBackShowsItsLastPage() throws Exception {
        CommonCategoryActivity shirts = ListScreens.shirts();
        ListScreens.tap(shirts.getWindow().getDecorView(), "White shirt");
        // Opens the detail from a category list rather than the home screen. This controller is
        // not in opened, so @After does not destroy it.
        Theme1ProductDetailActivity detail = Robolectric.buildActivity(Theme1ProductDetailActivity.class,
                Screens.await(() -> shadowOf(shirts).getNextStartedActivity())).setup().get();
        // Tapping the pager image starts the gallery for a result, so the intent is taken from the
        // started-for-result queue.
        detail.findViewById(com.belrito.R.id.pagerImage).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivityForResult().intent;
        ImageZoomActivity gallery = Robolectric.buildActivity(ImageZoomActivity.class, opened).setup().get();
        // The White shirt has two images, so the gallery has two pages.
        assertEquals(2, gallery.pager.getAdapter().getCount());
        gallery.pager.setCurrentItem(1);
        // Waits until the second page's image has loaded before going back.
        Screens.await(() -> ((android.widget.ImageView) gallery.pager.getChildAt(1)).getDrawable() != null);
        gallery.onBackPressed();
        // Robolectric does not pass the gallery's result to a separately built activity, so the
        // result code and intent are handed to the detail screen by hand.
        shadowOf(detail).receiveResult(opened, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Lets 100 ms of main-looper time pass so the detail screen can apply the returned page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The detail pager now shows page 1, the page the gallery was left on.
        assertEquals(1, detail.imagePager.getCurrentItem());
    }

    @Test
    public void theOpeningAnimationShowsTheImageThenThePager() throws Exception {
        CommonCategoryActivity shirts = ListScreens.shirts();
        ListScreens.tap(shirts.getWindow().getDecorView(), "Blue shirt");
        Intent animated = Screens.await(() -> shadowOf(shirts).getNextStartedActivity());
        Theme1ProductDetailActivity detail = Robolectric.buildActivity(Theme1ProductDetailActivity.class, animated).setup().get();
        // Right after setup the animation image is showing and the pager is faded to 0.1 alpha.
        assertTrue(detail.animationImage.isShown());
        assertEquals(0.1f, detail.imagePager.getAlpha(), 0.001f);
        // Advances the paused main looper by 800 ms so that the opening animation's posted steps
        // run to their end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
        assertFalse(detail.animationImage.isShown());
        assertEquals(1f, detail.imagePager.getAlpha(), 0.001f);
    }

    @Test
    public void aProductThatIsNotStoredClosesTheScreen() throws Exception {
        // home() switches the shop on and provides the context the intent is built from.
        home();
        // The id 999999 is encoded the way the app encodes product ids, and no product is stored
        // under it.
        Intent unknown = new Intent(home, Theme1ProductDetailActivity.class).putExtra("productId", AppUtil.encodeProductId("999999"));
        org.robolectric.android.controller.ActivityController<Theme1ProductDetailActivity> controller =
                Robolectric.buildActivity(Theme1ProductDetailActivity.class, unknown).setup();
        // Added so that @After destroys the screen, even though it finished itself during setup.
        opened.add(controller);
        assertTrue(controller.get().isFinishing());
    }
}

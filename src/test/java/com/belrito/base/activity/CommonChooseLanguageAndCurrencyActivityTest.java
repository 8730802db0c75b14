/*
 * Drives the language and currency screen through Robolectric. Each test starts from a cleared
 * session database and an active stub shop. The first two tests open the screen from the main
 * activity's button and build the chooser from the intent that button started, so the main screen
 * and the chooser run as caller and callee. The third test builds the chooser directly, with
 * multi-store switched on. Results are passed back by hand: the chooser's result code is read from
 * its shadow and handed to the main activity with receiveResult, and the test then waits for the
 * stored rate.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.Screens;
import com.belrito.theme1.activity.Theme1MainActivity;
import com.belrito.theme1.activity.Theme1MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.misc.AppSessionHolder;
import io.realm.n0_2;
import stubs.StubServer;

/** The choice of language, currency and store. */
@RunWith(RobolectricTestRunner.class)
public class CommonChooseLanguageAndCurrencyActivityTest {

    @Before
    public void freshStore() {
        // Clears the stored session so that a currency or store left by an earlier test cannot
        // make the saved choice look unchanged.
        AppSessionHolder.clearDatabase(n0_2.b0(), BelritoApplication.instance, false, false);
        StubServer.setShopActive(true);
    }

    @Test
    public void aNewCurrencyTakesTheHomeBackWhichLoadsAndStoresItsRate() throws Exception {
        Theme1MainActivity main = Theme1MainActivityTest.home();
        main.languageCurrencyButton.performClick();
        // The started intent is kept because the same intent both builds the chooser and is passed
        // to receiveResult later.
        Intent choose = shadowOf(main).getNextStartedActivity();
        CommonChooseLanguageAndCurrencyActivity screen = Robolectric.buildActivity(
                CommonChooseLanguageAndCurrencyActivity.class, choose).setup().get();
        // Picking EUR makes the choice differ from the stored one, so save finishes with RESULT_OK
        // rather than RESULT_CANCELED as in the next test.
        Screens.findText(screen.findViewById(R.id.currencyList), "EUR").performClick();
        screen.findViewById(R.id.saveButton).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Robolectric does not deliver results between activities built separately, so the
        // chooser's OK is handed to the main screen here.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, null);
        SharedPreferences preferences = BelritoApplication.instance.preferences;
        // The rate arrives asynchronously, so the check polls until the stored float is within
        // 0.0001 of 0.92. The default of 0 keeps the check false until the rate is saved.
        Screens.await(() -> Math.abs(preferences.getFloat("shopneyMCCurrencyRate", 0) - 0.92f) < 0.0001f);
        assertEquals("EUR", preferences.getString("selectedCurrency", null));
        // The price is converted with the stored rate: 25.00 × 0.92 = 23.00, shown with the euro
        // sign.
        assertEquals("€23.00", com.belrito.base.util.AppUtil.formatPrice("25.00", "USD"));
    }

    @Test // The currency kept, nothing changes
    public void savingTheSameChoicesChangesNothing() throws Exception {
        Theme1MainActivity main = Theme1MainActivityTest.home();
        main.languageCurrencyButton.performClick();
        CommonChooseLanguageAndCurrencyActivity screen = Robolectric.buildActivity(
                CommonChooseLanguageAndCurrencyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Saves without touching any list, so language, currency and store all match what is
        // stored.
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The 2000dp-high screen lets the RecyclerView bind more store rows, since it only creates
     * views for rows that fit.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h2000dp")
    public void anotherStoreIsKeptOverTheListsRefreshAndStartsTheAppAgain() throws Exception {
        Theme1MainActivityTest.home();
        // Multi-store is switched on and store-1 preset before the chooser is built, so its list
        // opens with that store checked.
        BelritoApplication.instance.multiStore = true;
        BelritoApplication.instance.preferences.edit().putString("multiStoreSelectedStore", "store-1").commit();
        CommonChooseLanguageAndCurrencyActivity screen = Robolectric.buildActivity(
                CommonChooseLanguageAndCurrencyActivity.class).setup().get();
        // The store list loads after setup, so the row is awaited; store-1 is the row shown as
        // Europe.
        RadioButton europe = (RadioButton) Screens.await(() -> Screens.findText(screen.storeRecyclerView, "Belrito Europe"));
        assertTrue(europe.isChecked());

        Screens.findText(screen.storeRecyclerView, "Belrito America").performClick();
        screen.findViewById(R.id.saveButton).performClick();
        assertEquals("store-2", BelritoApplication.instance.preferences.getString("multiStoreSelectedStore", ""));
        // Saving a different store writes it at once and starts the app over from ScanActivity.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), restart.getComponent().getClassName());
    }
}

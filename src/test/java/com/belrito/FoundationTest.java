/*
 * Exercises app-wide behaviour under Robolectric. It covers the application's basket and currency
 * state kept in its preferences, language and locale from the session holder, storefront id
 * encoding, the confirm dialog, callback forwarding, and the headers put on backend requests.
 * setUp takes the running application before each test, so the basket and currency tests act on
 * the instance the app itself uses. The language and header tests instead set the session holder's
 * static language.
 */
package com.belrito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.belrito.base.util.AppUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks.YesConfirmRunnable;
import app.net.AppHeaderInterceptor;
import app.misc.AlertDialogBuilder;
import app.misc.AppSessionHolder;
import app.shopify.ForwardingCallback;
import app.shopify.ResultCallback;

/** The app-wide rules the jobs rest on: basket, currency, language, ids, dialogs, result callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    BelritoApplication app;

    @Before
    public void setUp() {
        // The cast fails with ClassCastException unless the runner's application is a
        // BelritoApplication.
        app = (BelritoApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void basketQuantitiesAddUpAndAreStoredUnderBasket() {
        app.addToBasket("v1", 2);
        // Quantities for one variant add up: 2 then 1 gives 3 for v1.
        app.addToBasket("v1", 1);
        app.addToBasket("v2", 1);
        assertEquals(Integer.valueOf(3), app.getBasketQuantities().get("v1"));

        // A quantity of zero removes the entry rather than keeping a 0, as the containsKey check
        // shows.
        app.setBasketQuantity("v2", 0);
        assertFalse(app.getBasketQuantities().containsKey("v2"));
        // The basket is stored as JSON under "basket" and holds only v1 once v2 is gone.
        assertEquals("{\"v1\":3}", app.preferences.getString("basket", null));

        app.clearCart();
        assertTrue(app.getBasketQuantities().isEmpty());
    }

    @Test
    public void pickedCurrencyWinsUntilReset() {
        app.currencyCode = "EUR";
        assertEquals("EUR", app.getCurrencyCode());
        // A stored selectedCurrency overrides the field. The rate is written too, so that its
        // removal by resetCurrency can be checked.
        app.preferences.edit().putString("selectedCurrency", "USD").putFloat("shopneyMCCurrencyRate", 1.1f).apply();
        assertEquals("USD", app.getCurrencyCode());

        // After the reset, getCurrencyCode falls back to currencyCode and the stored rate is gone.
        app.resetCurrency();
        assertEquals("EUR", app.getCurrencyCode());
        assertFalse(app.preferences.contains("shopneyMCCurrencyRate"));
    }

    @Test
    public void pickedLanguageWinsOverTheShopDefault() {
        AppSessionHolder.setDefaultLanguage("de");
        assertEquals("de", AppUtil.getLanguage());
        AppSessionHolder.setLanguage("tw");
        assertEquals("tw", AppUtil.getLanguage());
        // The picked "tw" maps to the zh-TW locale, not to a language named "tw".
        assertEquals(new Locale("zh", "TW"), AppUtil.getLocale());
    }

    @Test
    public void storefrontIdsRoundTrip() {
        // extractId takes the last path segment without its query, as the gid example shows, and
        // gives null for null.
        assertEquals("42", AppUtil.extractId(AppUtil.encodeProductId("42")));
        assertEquals("7", AppUtil.extractId("gid://shopify/Customer/7?x=1"));
        assertNull(AppUtil.extractId(null));
    }

    @Test
    public void confirmDialogAnswersYesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.showConfirmDialog(new YesConfirmRunnable(answers::add, 0), true, null);
        // The dialog must be showing right after showConfirmDialog, before the looper has run.
        assertTrue(builder.dialog.isShowing());

        builder.dialog.getButton().performClick();
        // Advances the main looper 500 ms so that work posted by the click runs before the answers
        // and the dialog state are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(List.of("YES"), answers);
        assertFalse(builder.dialog.isShowing());
    }

    @Test
    public void everyReportNameReachesOnResult() {
        List<String> seen = new ArrayList<>();
        // Records each call as success:count of args, with null args counted as 0.
        ResultCallback last = (success, args) -> seen.add(success + ":" + (args == null ? 0 : args.length));
        ResultCallback forwarding = new ForwardingCallback(last);

        // Each of the three calls ends in the wrapped callback. onComplete passes its two args,
        // while dispatch and notifyResult arrive with none, so "dropped" is not forwarded.
        forwarding.onComplete(true, "a", "b");
        forwarding.dispatch(false, "dropped");
        forwarding.notifyResult(true);
        assertEquals(List.of("true:2", "false:0", "true:0"), seen);
    }

    @Test
    public void backendCallsCarryTheAppHeaders() throws Exception {
        AppSessionHolder.setLanguage("de");
        Request[] sent = new Request[1];
        // A hand-made chain: request() supplies a bare request and proceed captures what the
        // interceptor passes on. The test ignores the null response.
        Interceptor.Chain chain = new Interceptor.Chain() {
            @Override public Request request() {
                return new Request.Builder().url("http://127.0.0.1/api").build();
            }
            @Override public Response proceed(Request request) {
                sent[0] = request;
                return null;
            }
            @Override public Connection connection() {
                return null;
            }
        };
        new AppHeaderInterceptor(app).intercept(chain);
        assertEquals("android", sent[0].header("x-shopney-channel"));
        assertEquals("com.belrito", sent[0].header("x-shopney-bundle"));
        // Only the prefix is fixed: the locale header begins with the session language "de" and a
        // dash.
        assertTrue(sent[0].header("x-shopney-locale").startsWith("de-"));
        assertEquals(AppUtil.getDeviceId(), sent[0].header("x-shopney-vdid"));
    }
}

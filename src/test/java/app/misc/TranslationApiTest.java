/*
 * Exercises how menu names are flattened into translation items, sent, and written back into the
 * menu. menuItems walks the categories. applyWordTranslations pairs the answer's to_words array
 * with those items by position. applyMenuTranslations writes the result into the same MenuCategory
 * objects, so all three calls must work on one list in one order. The second test adds the real
 * send through sendWeglotRequest and Volley, answered by StubServer.
 */
package app.misc;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.model.MenuCategory;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;
import stubs.StubServer;

/** Menu names and their children go out in order and come back translated in place. */
@RunWith(RobolectricTestRunner.class)
public class TranslationApiTest {

    @Test
    public void menuTranslationsReturnByOrderAndMissingOnesKeepTheSourceText() throws Exception {
        List<MenuCategory> menu = new ArrayList<>();
        // The items come out as Shoes, then its child Boots, then Bags. A child follows its
        // parent, which is why Stiefel, the second word, lands on Boots.
        menu.add(menu("Shoes", menu("Boots")));
        menu.add(menu("Bags"));

        ArrayList<TranslationItem> items = TranslationApi.menuItems(menu);
        TranslationApi.applyMenuTranslations(menu,
                TranslationApi.applyWordTranslations(new JSONObject("{\"to_words\":[\"Schuhe\",\"Stiefel\",\"Taschen\"]}"), items));
        assertEquals("Schuhe", menu.get(0).getName());
        assertEquals("Stiefel", menu.get(0).getChildren().get(0).getName());
        assertEquals("Taschen", menu.get(1).getName());

        // The items are built again from the already translated names. An answer without to_words
        // must then leave "Schuhe" unchanged rather than blanking it.
        ArrayList<TranslationItem> failed = TranslationApi.menuItems(menu);
        TranslationApi.applyMenuTranslations(menu, TranslationApi.applyWordTranslations(new JSONObject("{}"), failed));
        assertEquals("Schuhe", menu.get(0).getName());
    }

    /** Texts go to the translation service through Volley and come back in the app language. */
    @Test
    public void textsAreSentToTheServiceAndComeBackTranslated() throws Exception {
        StubServer.start();
        // The app language set here is the one the answer is expected in.
        AppSessionHolder.setLanguage("de");
        List<MenuCategory> menu = new ArrayList<>();
        menu.add(menu("Shirts"));
        menu.add(menu("Sale"));
        ArrayList<TranslationItem> items = TranslationApi.menuItems(menu);
        JSONObject[] answer = new JSONObject[1];
        CountDownLatch answered = new CountDownLatch(1);
        TranslationApi.sendWeglotRequest(TranslationApi.buildTranslateUrl(), items, (ResultCallback) (success, results) -> {
            answer[0] = success ? (JSONObject) results[0] : null;
            answered.countDown();
        });
        // The callback may be posted to the main looper. Each round idles that looper, then waits
        // up to 100 ms. After at most 100 rounds (about 10 s) the loop gives up; it stops as soon
        // as the latch is released.
        for (int i = 0; i < 100 && answered.getCount() > 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            answered.await(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(answer[0] != null);
        TranslationApi.applyMenuTranslations(menu, TranslationApi.applyWordTranslations(answer[0], items));
        assertEquals("Hemden", menu.get(0).getName());
        // "Sale" is expected back exactly as it was sent.
        assertEquals("Sale", menu.get(1).getName());
    }

    private static MenuCategory menu(String name, MenuCategory... children) {
        MenuCategory category = new MenuCategory();
        category.setName(name);
        // List.of builds an immutable list from the varargs. Wrapping it in an ArrayList gives
        // children a list that can still be changed.
        category.children = new ArrayList<>(List.of(children));
        return category;
    }
}

/*
 * Checks how the translation service's settings answer becomes the shop's language list, and how
 * app startup treats the store's own language. The first test feeds a settings JSON straight into
 * LanguageCallback, then reads the list it reports and the source language it stores. The second
 * records every URL the translation request queue finishes while the home screen opens. It depends
 * on StubServer serving the settings and on the shop flag being reset afterwards.
 */
package app.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrito.BelritoApplication;
import com.belrito.ListScreens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The languages a shop offers, from the translation service's settings, and the one its texts are in. */
@RunWith(RobolectricTestRunner.class)
public class LanguageCallbackTest {

    @Test
    public void theSourceLanguageComesFirstAndIsStoredThenEachTargetOnce() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        // With source en and targets de, en, fr, the reported list is [en, de, fr]. The source
        // leads, and its repeat among the targets is not added a second time. The list is
        // results[0].
        new LanguageCallback((success, results) -> answer.set(results)).onResult(true, new JSONObject(
                "{\"language_from\":\"en\",\"languages\":[{\"language_to\":\"de\"},{\"language_to\":\"en\"},{\"language_to\":\"fr\"}]}"));
        assertEquals(Arrays.asList("en", "de", "fr"), answer.get()[0]);
        assertEquals("en", BelritoApplication.instance.preferences.getString("languageFrom", null));
    }

    @Test // Started in the store's own language, the app asks for no translation
    public void startedInTheSourceLanguageTheAppSendsNoTranslation() throws Exception {
        List<String> sent = new ArrayList<>();
        // The listener records the URL of every finished request, so the settings call and any
        // translate call are both caught.
        TranslationApi.getRequestQueue().addRequestFinishedListener(request -> sent.add(request.getUrl()));
        try {
            ListScreens.home();
        } finally {
            // Resetting in finally keeps a failed navigation from leaving the shop active for
            // later tests.
            StubServer.setShopActive(false);
        }
        assertTrue(sent.stream().anyMatch(url -> url.contains("projects-settings")));
        // The leading slash limits the check to the translate endpoint.
        assertFalse(sent.stream().anyMatch(url -> url.contains("/translate")));
    }
}

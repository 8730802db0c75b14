package app.misc;

import static org.junit.Assert.assertEquals;

import com.belrito.BelritoApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The languages a shop offers, from the translation service's settings (J126). */
@RunWith(RobolectricTestRunner.class)
public class LanguageCallbackTest {

    @Test // J126
    public void theSourceLanguageComesFirstAndIsStoredThenEachTargetOnce() throws Exception {
        AtomicReference<Object[]> answer = new AtomicReference<>();
        new LanguageCallback((success, results) -> answer.set(results)).onResult(true, new JSONObject(
                "{\"language_from\":\"en\",\"languages\":[{\"language_to\":\"de\"},{\"language_to\":\"en\"},{\"language_to\":\"fr\"}]}"));
        assertEquals(Arrays.asList("en", "de", "fr"), answer.get()[0]);
        assertEquals("en", BelritoApplication.instance.preferences.getString("languageFrom", null));
    }
}

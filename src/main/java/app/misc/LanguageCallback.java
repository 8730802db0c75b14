/*
 * Converts a JSON project-settings response into a list of language codes before handing it on to
 * a wrapped ResultCallback, and saves the source language in AppSettings along the way.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.shopify.ResultCallback;

public class LanguageCallback implements ResultCallback {

    public final ResultCallback delegate;

    public LanguageCallback(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... objects) {
        // On success objects[0] must be the JSONObject response; on failure the delegate is called
        // with false and no extra objects.
        if (result) {
            // parse result
            JSONObject response = (JSONObject) objects[0];
            ArrayList<String> languages = new ArrayList<>();
            // Any parse error is swallowed, so the delegate still receives true with whatever
            // languages were collected before the error.
            try {
                if (response.has("language_from")) {
                    AppSettings.setLanguageFrom(response.getString("language_from"));
                    // The source language always comes first in the list.
                    languages.add(response.getString("language_from"));
                }
                if (response.has("languages")) {
                    JSONArray languageList = response.getJSONArray("languages");
                    for (int i = 0 ; i < languageList.length() ; i++) {
                        JSONObject language = (JSONObject) languageList.get(i);
                        // Targets already in the list, the source included, are skipped; for
                        // example source "en" with targets fr, en, fr gives [en, fr].
                        if (language.has("language_to") && !languages.contains(language.getString("language_to"))) languages.add(language.getString("language_to"));
                    }
                }
            } catch (Exception e) {
            }
            this.delegate.onResult(true, languages);
        } else {
            this.delegate.onResult(false);
        }
    }
}

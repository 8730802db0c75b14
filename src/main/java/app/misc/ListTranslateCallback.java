/*
 * Callback that resolves translated words for the given keys, writes them into the menu list in
 * place, and forwards that same list.
 */
package app.misc;

import androidx.annotation.Nullable;

import app.shopify.ResultCallback;
import app.translation.TranslationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies fetched translations to menu items and passes them on; on failure the untranslated
 * items are passed on.
 */
public class ListTranslateCallback implements ResultCallback {

    public final ArrayList keys;
    /**
     * The menu list that the translations are written into and that is then forwarded unchanged in
     * identity.
     */
    public final List values;
    public final ResultCallback callback;

    public ListTranslateCallback(ArrayList keys, List values, ResultCallback callback) {
        this.keys = keys;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void onResult(final boolean success, @Nullable final Object... results) {
        if (success) {
            final List<TranslationItem> translationItemList
                    = TranslationApi.applyWordTranslations((JSONObject) results[0], keys);

            TranslationApi.applyMenuTranslations(values, translationItemList);

            callback.onResult(true, values);
        } else {
            // Forwards true on failure as well, so the receiver always sees success.
            callback.onResult(true, values);
        }
    }
}

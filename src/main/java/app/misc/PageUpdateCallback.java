/*
 * Applies a translated title and description to a single page and forwards it. On success the
 * response JSON in results[0] is resolved through the stored mappings. Items typed "page" with key
 * "keyName" set the title and those with "keyDesc" set the description; their index is ignored
 * because there is only one target. The wrapped callback receives the same page flagged true
 * whether or not translation succeeded.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.Page;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

/**
 * Callback to translate a page.
 */
public class PageUpdateCallback implements ResultCallback {
    public final ArrayList mappings;
    public final Page page;
    public final ResultCallback callback;

    public PageUpdateCallback(ArrayList mappings, Page page,
                              ResultCallback callback) {
        this.mappings = mappings;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(success) {
            ArrayList<TranslationItem> translated = TranslationApi.applyWordTranslations((JSONObject) results[0], mappings);
            Page page = this.page;
            for (TranslationItem translationItem : translated) {
                if(translationItem.type.equals("page")) {
                    if(translationItem.key.equals("keyName")) {
                        String value = translationItem.translation;
                        // If several items carry the same key, the last one in the returned list
                        // wins, because each call overwrites the previous value.
                        page.setTitle(value);
                    } else if(translationItem.key.equals("keyDesc")) {
                        String value = translationItem.translation;
                        page.setDescription(value);
                    }
                }
            }
            callback.onResult(true, page);
        } else {
            callback.onResult(true, this.page);
        }
    }
}

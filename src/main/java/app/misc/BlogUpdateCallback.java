/*
 * Applies translated blog titles and descriptions to a list of blogs and then forwards that list.
 * On success the JSON in the first result is turned into translation items using the stored
 * mappings. Each item typed "blog" overwrites, in place, the title or description of the blog at
 * its index. The wrapped callback gets the same list object flagged true either way, so an
 * unsuccessful request passes the blogs on untranslated.
 */
package app.misc;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.model.Blog;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

/**
 * Callback for translating blogs.
 */
public class BlogUpdateCallback implements ResultCallback {
    public final ArrayList mappings;
    public final List blogs;
    public final ResultCallback callback;

    public BlogUpdateCallback(ArrayList mappings, List blogs,
                              ResultCallback callback) {
        this.mappings = mappings;
        this.blogs = blogs;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(success) {
            // results[0] must be a JSONObject when success is true; otherwise this cast throws
            // before the callback is reached.
            ArrayList<TranslationItem> translated = TranslationApi.applyWordTranslations((JSONObject) results[0], mappings);
            List blogs = this.blogs;
            for (TranslationItem translationItem : translated) {
                // Items of any other type or key are skipped. For example, type "blog", key
                // "keyName" and index 2 sets the title of blogs.get(2) to the item's translation.
                if(translationItem.type.equals("blog")) {
                    if(translationItem.key.equals("keyName")) {
                        String value = translationItem.translation;
                        ((Blog)blogs.get(translationItem.index)).setTitle(value);
                    } else if(translationItem.key.equals("keyDesc")) {
                        String value = translationItem.translation;
                        ((Blog)blogs.get(translationItem.index)).setDescription(value);
                    }
                }
            }
            callback.onResult(true, blogs);
        } else {
            callback.onResult(true, this.blogs);
        }
    }
}

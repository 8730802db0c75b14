/*
 * Callback that translates a list of collections, then copies each translated name onto every item
 * in items with the same id, and forwards items. It logs the apply time and the total time. On
 * failure it forwards false with no results, unlike the other translation callbacks here.
 */
package app.misc;

import android.util.Log;

import app.model.CategoryEntity;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Applies fetched translations to collections, copies the translated names onto the matching
 * items, logs the time taken and passes the items on.
 */
public final class TranslationTimer implements ResultCallback {

    public final ArrayList sourceList;
    public final ArrayList targetList;
    public final List items;
    /**
     * Milliseconds supplied by the caller, so translateTime spans from that point to the end of
     * this method, while translateTimeMid covers only the local apply step. Example: startTime
     * 1000, timeMid 1800 and endTime 1850 log 50 and 850.
     */
    public final long startTime;
    public final ResultCallback callback;

    public TranslationTimer(ArrayList sourceList, ArrayList targetList, List items, final long startTime, ResultCallback callback) {
        this.sourceList = sourceList;
        this.targetList = targetList;
        this.items = items;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public final void onResult(final boolean success, final Object... results) {
        if (success) {
            final long timeMid = System.currentTimeMillis();

            final List<TranslationItem> translationItemList
                    = TranslationApi.applyTranslations((JSONObject) results[0], sourceList);

            TranslationApi.applyCollectionTranslations(targetList, translationItemList);

            // Nested loop over both lists, costing targetList size times items size. Every item
            // with a matching id is renamed, and a null id on a translated entry throws
            // NullPointerException.
            for (final CategoryEntity translated : (List<CategoryEntity>) targetList) {
                for (final CategoryEntity item : (List<CategoryEntity>) items) {
                    if (translated.getId().equals(item.getId()))
                        item.setName(translated.getName());
                }
            }

            final long endTime = System.currentTimeMillis();

            Log.i("translateTimeMid", endTime - timeMid + "");
            Log.i("translateTime", endTime - startTime + "");

            callback.onResult(true, items);
        } else {
            // The receiver gets no items on failure, so it must handle an empty results array.
            callback.onResult(false);
        }
    }
}

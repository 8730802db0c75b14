/*
 * One callback type serving three jobs chosen by kind. The first constructor fixes kind 2 and
 * stores a startup manager and its config. The second stores keys, items, a target callback and
 * any kind. payload and target are typed Object and cast in onResult according to kind. A kind
 * outside 0 and 1 given to the second constructor therefore reaches the default branch and throws
 * ClassCastException when the key list is cast to StartupManager.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.DeferredTask;
import app.shopify.ResultCallback;
import app.shopify.StartupManager;
import app.translation.TranslationItem;

import io.swagger.client.model.InitialDataConfigDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Handles a result according to its kind: kinds 0 and 1 apply translations to the items and
 * pass them to a callback, any other kind hands the result to the {@link StartupManager} on the
 * main thread.
 */
public final class ResultRouter implements ResultCallback {

    /**
     * 0 translates menu items and 1 translates showcase items; every other value, including the 2
     * set by the first constructor, takes the default branch.
     */
    public final int kind;
    public final Object payload;
    public final List items;
    /**
     * Holds the ResultCallback for kinds 0 and 1, or the InitialDataConfigDto for the default
     * branch.
     */
    public final Object target;

    public ResultRouter(StartupManager startupManager, List items, InitialDataConfigDto config) {
        this.kind = 2;
        this.payload = startupManager;
        this.items = items;
        this.target = config;
    }

    public ResultRouter(ArrayList payload, List items, ResultCallback target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.items = items;
        this.target = target;
    }

    @Override
    public final void onResult(final boolean success, final Object... results) {
        switch (kind) {
            case 0: {
                final ArrayList payload = (ArrayList) this.payload;
                final ResultCallback target = (ResultCallback) this.target;
                if (success) {
                    // Kinds 0 and 1 use applyTranslations rather than the word variant used by the
                    // list callbacks; results[0] must be a JSONObject.
                    final List<TranslationItem> translationItemList =
                            TranslationApi.applyTranslations((JSONObject) results[0], payload);

                    TranslationApi.applyMenuTranslations(items, translationItemList);

                    target.onResult(true, items);
                } else
                    target.onResult(true, items);

                break;
            }
            case 1: {
                final ArrayList payload = (ArrayList) this.payload;
                final ResultCallback target = (ResultCallback) this.target;
                if (success) {
                    final List<TranslationItem> translationItemList
                            = TranslationApi.applyTranslations((JSONObject) results[0], payload);

                    TranslationApi.applyShowcaseTranslations(items, translationItemList);
                    target.onResult(true, items);

                } else
                    target.onResult(true, items);

                break;
            }
            default: {
                final StartupManager startupManager = (StartupManager) this.payload;
                final InitialDataConfigDto config = (InitialDataConfigDto) this.target;
                // Throws on the calling thread when the manager is null, rather than later inside
                // the posted task.
                Objects.requireNonNull(startupManager);
                // The result is handed over on the main thread: DeferredTask receives the manager,
                // the flag, the raw results, the items and the config, and onResult returns before
                // it runs.
                new Handler(Looper.getMainLooper())
                        .post(new DeferredTask(startupManager, success, results, items, config));
                break;
            }
        }
    }
}

/*
 * Given the ApiException and status code of a failed call, loads the matching startup section from
 * JSON cached in the manager's prefs instead. Mode 0 restores the initial data, mode 1 the
 * showcases, and any other mode the review sort options. When the cached text is missing or empty,
 * or the initial data cannot be parsed or applied, the manager's callback, if set, receives the
 * original exception and status code along with a StartupRetry for that manager.
 */
package app.shopify;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.util.UserSession;

import app.retry.StartupRetry;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class PrefsJsonLoadTask implements Runnable {
    public final StartupManager owner;
    /**
     * Used only as an argument to onItemError; it is never rethrown.
     */
    public final ApiException error;
    public final int errorCode;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                StartupManager manager = this.owner;
                ApiException e = this.error;
                int statusCode = this.errorCode;
                String json = manager.prefs.getString("initialDataJson", null);
                // An absent key (null default) and an empty stored string both take the error
                // path.
                if (!TextUtils.isEmpty(json)) {
                    UserSession.getInstance().logCacheLoad("initialData");
                    Gson gson = manager.createGson();
                    // Any exception from parsing or from applyInitialData is caught and reported
                    // in the same way as a missing cache.
                    try {
                        manager.applyInitialData((InitialDataConfigDto) gson.fromJson(json, InitialDataConfigDto.class));
                    } catch (Exception ex) {
                        if (manager.callback != null) {
                            manager.callback.onItemError(manager, e, statusCode, new StartupRetry(manager));
                        }
                    }
                } else if (manager.callback != null) {
                    manager.callback.onItemError(manager, e, statusCode, new StartupRetry(manager));
                }
                return;
            }
            case 1: {
                StartupManager manager = this.owner;
                ApiException e = this.error;
                int statusCode = this.errorCode;
                String json = manager.prefs.getString("showcaseJson", null);
                if (!TextUtils.isEmpty(json)) {
                    UserSession.getInstance().logCacheLoad("showcase");
                    Type type = new ShowcaseItemListType(manager).getType();
                    // There is no catch here, so a parse failure in the showcase JSON propagates
                    // out of run.
                    manager.saveShowcases((List) manager.createGson().fromJson(json, type), true);
                } else if (manager.callback != null) {
                    manager.callback.onItemError(manager, e, statusCode, new StartupRetry(manager));
                }
                return;
            }
            default: {
                StartupManager manager = this.owner;
                ApiException e = this.error;
                int statusCode = this.errorCode;
                String json = manager.prefs.getString("reviewSortJson", null);
                if (!TextUtils.isEmpty(json)) {
                    UserSession.getInstance().logCacheLoad("reviewSort");
                    Type type = new ArrayListTypeToken(manager).getType();
                    ArrayList reviewSort = (ArrayList) manager.createGson().fromJson(json, type);
                    // The parsed list replaces the application-wide reviewSortOptions.
                    BelritoApplication.instance.reviewSortOptions = reviewSort;
                    // The reviewSort section is removed only if it is still listed, and
                    // onInitComplete runs either way once cached data was found.
                    if (manager.loadedSections.contains("reviewSort")) {
                        manager.loadedSections.remove("reviewSort");
                    }
                    manager.onInitComplete();
                } else if (manager.callback != null) {
                    manager.callback.onItemError(manager, e, statusCode, new StartupRetry(manager));
                }
                return;
            }
        }
    }

    public PrefsJsonLoadTask(StartupManager startupManager, ApiException apiException, int errorCode, int mode) {
        this.mode = mode;
        this.owner = startupManager;
        this.error = apiException;
        this.errorCode = errorCode;
    }
}

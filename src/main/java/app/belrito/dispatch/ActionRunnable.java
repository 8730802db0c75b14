/*
 * Wraps one of two jobs as a Runnable. The EventUploader constructor sets kind 0, which uploads or
 * defers a transport event. The InitialDataCallback constructor sets kind 1, which handles a
 * failed initial-data request. The generic fields hold that job's arguments and are cast back in
 * run, so each must come from the matching constructor.
 */
package app.belrito.dispatch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.belrito.base.util.AppUtil;

import app.shopify.ErrorReporter;
import app.shopify.InitialDataCallback;
import app.shopify.PrefsJsonLoadTask;
import app.shopify.StartupManager;

import synchronization.SynchronizationGuard;
import persistence.EventStore;
import transport.TransportContext;

import io.swagger.client.ApiException;

/** Runnable holding one of two tasks; {@link #kind} selects which one runs. */
public final class ActionRunnable implements Runnable {

    /**
     * The value 0 runs the upload branch, and any other value runs the error branch. Only 0 and 1
     * are ever assigned.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    /**
     * For kind 0 this is the attempt count; for kind 1 it is the HTTP status code.
     */
    public final int code;
    public final Object callback;

    @Override public final void run() {
        switch (kind) {
            case 0 -> {
                EventUploader u = (EventUploader) owner;
                TransportContext event = (TransportContext) payload;
                int attempt = code;
                Runnable proceed = (Runnable) callback;
                try {
                    SynchronizationGuard guard = u.guard;
                    EventStore store = u.store;
                    // Store cleanup runs under the guard before the connectivity check, so it
                    // happens whether the event is then sent or deferred.
                    guard.runCriticalSection(new StoreCleanup(store));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) u.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
                    // With no active network, or one not connected, DeferredAction runs inside the
                    // guard instead of an upload.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        u.guard.runCriticalSection(new DeferredAction(u, event, attempt));
                    } else {
                        u.upload(event, attempt);
                    }
                } catch (SynchronizationException aborted) {
                    // If the guard aborts either critical section, the event is rescheduled one
                    // attempt later, e.g. attempt 2 becomes 3.
                    u.scheduler.schedule(event, attempt + 1);
                } finally {
                    // Sits in finally, so the continuation runs on every path, including an
                    // exception thrown by upload.
                    proceed.run();
                }
            }
            default -> {
                InitialDataCallback dataCallback = (InitialDataCallback) owner;
                ApiException origin = (ApiException) payload;
                String root = (String) callback;
                int statusCode = code;
                ErrorReporter.report("", origin,
                        "Acme",
                        "/api/config/initial-data",
                        root);

                // A 401 or globally disabled retries go straight to notifyError. Any other status
                // reloads config while shouldRetry allows it for initialData, else posts a
                // PrefsJsonLoadTask to the main thread.
                if (statusCode != 401 && !AppUtil.isRetryDisabled()) {
                    if (dataCallback.parent.shouldRetry("initialData")) {
                        StartupManager.loadAppConfig(dataCallback.parent, statusCode);
                    } else {
                        StartupManager parent = dataCallback.parent;
                        new Handler(Looper.getMainLooper()).post(new PrefsJsonLoadTask(parent, origin, statusCode, 0));
                    }
                } else {
                    StartupManager.notifyError(dataCallback.parent, origin, statusCode);
                }
            }
        }
    }

    public ActionRunnable(EventUploader owner, TransportContext payload, int code, Runnable callback) {
        kind = 0;
        this.owner = owner;
        this.payload = payload;
        this.code = code;
        this.callback = callback;
    }

    public ActionRunnable(InitialDataCallback owner, ApiException payload, String callback, int code) {
        kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
        this.code = code;
    }
}

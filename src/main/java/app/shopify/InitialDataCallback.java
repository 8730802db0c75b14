/*
 * Moves the generated API client's callback for the initial data configuration request onto the
 * main thread. On success it posts a TaskRunnable holding this callback and the DTO. On failure it
 * posts an ActionRunnable with the exception, tag and status code.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.actions.TaskRunnable;
import app.belrito.dispatch.ActionRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

public class InitialDataCallback implements ApiCallback {

    public final StartupManager parent;
    public final String tag;
    public InitialDataCallback(StartupManager parent, String tag) {
       this.parent = parent;
       this.tag = tag;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        // The cast throws ClassCastException if the client returns any other type.
        InitialDataConfigDto dto = (InitialDataConfigDto) result;
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, dto));
    }

    /**
     * Both long/long/boolean hooks do nothing.
     */
    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }
    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void onFailure(ApiException exception, int statusCode, Map responseHeaders) {
        // A new main-Looper Handler is created per call; no handler is kept as state.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new ActionRunnable(this, exception, tag, statusCode));
    }
}

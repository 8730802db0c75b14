package handlers;

import app.shopify.ErrorReporter;
import app.shopify.ResultCallback;
import io.swagger.client.ApiException;

/**
 * The failure of the app-config item list, answered on the main thread: the error is reported
 * with its request id and the caller gets false.
 */
public final class ApiFailureTask implements Runnable {
    public final ApiException error;
    public final String requestId;
    public final ResultCallback callback;

    public ApiFailureTask(ApiException error, String requestId, ResultCallback callback) {
        this.error = error;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ErrorReporter.report("", error, "AppBackend", "/api/config/items", requestId);
        callback.onResult(false);
    }
}

/*
 * Adapts the generated API client's callback for one paginated notification request to a
 * ResultCallback, keeping the caller's request id with each outcome.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.notifications.NotificationResultRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.Map;

/**
 * Posts a successful page to the main Looper with requestId attached. A failed request is
 * reported to callback as a failure with requestId.
 */
public class NotificationListCallback implements ApiCallback {

    public final ResultCallback callback;
    /**
     * Lets the receiver tell which request a result belongs to; on failure it arrives boxed as the
     * only extra argument.
     */
    public final int requestId;
    public NotificationListCallback(ResultCallback callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        NotificationListPaginatedDto dto = (NotificationListPaginatedDto) result;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new NotificationResultRunnable(dto, callback, requestId));
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        // Unlike onSuccess, nothing is posted here, so the callback runs on whatever thread the
        // client calls onFailure from.
        callback.onResult(false, requestId);
    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {

    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {

    }

}

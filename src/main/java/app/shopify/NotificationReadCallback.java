/*
 * Callback for the notification read request. A failure is reported through ErrorReporter with the
 * notification id and the endpoint, while success and the byte-count hooks b and d do nothing.
 */
package app.shopify;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;

import java.util.Map;

public class NotificationReadCallback implements ApiCallback<Void> {
    public final String notificationId;
    public final String endpoint;

    public NotificationReadCallback(StartupManager manager, String notificationId, String endpoint) {
        this.notificationId = notificationId;
        this.endpoint = endpoint;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map headers) {
        // Only the exception, the id label and the endpoint go into the report; the status code
        // and headers are not used.
        ErrorReporter.report(android.support.v4.media.e_2.a("notificationId:").append(notificationId).toString(), e, "Northwind",
                "/api/notification/read/", endpoint);
    }

    @Override
    public void onSuccess(Void result, int statusCode, Map headers) {
    }

    @Override
    public void b(long bytes, long contentLength, boolean done) {
    }

    @Override
    public void d(long bytes, long contentLength, boolean done) {
    }
}

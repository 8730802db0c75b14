package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;

/**
 * Stand-in for the backend client's NotificationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class NotificationEndpointsApi {

    public final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Marks a notification read. */
    public void d(String notificationId, ApiCallback<Void> callback) {
        apiClient.call("POST", "/api/notification/read/" + notificationId, null, null, callback);
    }
}

package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.NotificationListPaginatedDto;

/**
 * Stand-in for the backend client's NotificationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class NotificationEndpointsApi {

    public final ApiClient apiClient;

    public NotificationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** One page (numbered from 0) of the notifications sent to the device. */
    public void list(String deviceId, Integer page, Integer size, ApiCallback<NotificationListPaginatedDto> callback) {
        apiClient.call("GET", "/api/notifications" + ApiClient.query("deviceId", deviceId, "page", String.valueOf(page),
                "size", String.valueOf(size)), null, NotificationListPaginatedDto.class, callback);
    }

    /** Marks a notification read. */
    public void d(String notificationId, ApiCallback<Void> callback) {
        apiClient.call("POST", "/api/notification/read/" + notificationId, null, null, callback);
    }
}

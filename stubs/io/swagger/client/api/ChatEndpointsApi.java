package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.Chat;

import java.util.List;

/**
 * Stand-in for the backend client's ChatEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class ChatEndpointsApi {

    public final ApiClient apiClient;

    public ChatEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The chats of a device or visitor, narrowed by the other filters that are given. */
    public void c(String deviceId, String itemId, String status, String type, String updateDate, String visitorId,
                  ApiCallback<List<Chat>> callback) {
        apiClient.call("GET", "/api/chats" + ApiClient.query("deviceId", deviceId, "itemId", itemId, "status", status,
                "type", type, "updateDate", updateDate, "visitorId", visitorId), null, new TypeToken<List<Chat>>() {}.getType(), callback);
    }
}

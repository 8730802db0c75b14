package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.Chat;
import io.swagger.client.model.Message;

import java.util.List;
import java.util.Map;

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
                  ApiCallback<List<Chat>> callback) throws ApiException {
        apiClient.call("GET", "/api/chats" + ApiClient.query("deviceId", deviceId, "itemId", itemId, "status", status,
                "type", type, "updateDate", updateDate, "visitorId", visitorId), null, new TypeToken<List<Chat>>() {}.getType(), callback);
    }

    /** Sends a message of the app (chatId, text, sender, product) and answers it as the backend stored it. */
    public void sendMessage(Map<String, String> message, ApiCallback<Message> callback) {
        apiClient.call("POST", "/api/chats/messages", message, Message.class, callback);
    }
}

package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.List;

/**
 * Stand-in for the backend client's ApplicationConfigEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class ApplicationConfigEndpointsApi {

    public final ApiClient apiClient;

    public ApplicationConfigEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The app's configuration items. */
    public void a(ApiCallback<List<Object>> callback) {
        apiClient.call("GET", "/api/config/items", null, new TypeToken<List<Object>>() {}.getType(), callback);
    }

    /** The initial data (settings, menus, integrations ...) in the given language. */
    public void b(String lang, ApiCallback<InitialDataConfigDto> callback) {
        apiClient.call("GET", "/api/config/initial-data" + ApiClient.query("lang", lang), null, InitialDataConfigDto.class, callback);
    }
}

package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.List;

/**
 * Stand-in for the backend client's ShowcaseEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class ShowcaseEndpointsApi {

    public final ApiClient apiClient;

    public ShowcaseEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The home showcases in the given language. */
    public void a(String lang, ApiCallback<List<ShowcaseItemDto>> callback) throws ApiException {
        apiClient.call("GET", "/api/showcasesV3" + ApiClient.query("lang", lang), null,
                new TypeToken<List<ShowcaseItemDto>>() {}.getType(), callback);
    }
}

package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.MultiStoreDto;

import java.util.List;

/**
 * Stand-in for the backend client's multi-store endpoint: the stores of a multi-store account,
 * sent through the ApiClient.
 */
public class MultiStoreEndpointsApi {

    public final ApiClient apiClient;

    public MultiStoreEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The account's stores. */
    public void a(ApiCallback<List<MultiStoreDto>> callback) {
        apiClient.call("GET", "/api/multi-store/stores", null, new TypeToken<List<MultiStoreDto>>() {}.getType(), callback);
    }
}

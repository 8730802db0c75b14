package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CurrencyRateDto;
import io.swagger.client.model.CurrencyRateResponseDto;

/**
 * Stand-in for the backend client's LocationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class LocationEndpointsApi {

    public final ApiClient apiClient;

    public LocationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Converts an amount from one currency to another. */
    public void a(CurrencyRateDto body, ApiCallback<CurrencyRateResponseDto> callback) {
        apiClient.call("POST", "/api/location/currency/rate", body, CurrencyRateResponseDto.class, callback);
    }
}

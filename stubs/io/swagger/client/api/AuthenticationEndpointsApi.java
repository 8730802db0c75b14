package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

/**
 * Stand-in for the backend client's AuthenticationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class AuthenticationEndpointsApi {

    public final ApiClient apiClient;

    public AuthenticationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Authenticates the app for a store; the answer carries the access token. */
    public void b(AuthenticateDto body, ApiCallback<AuthenticateResponseDto> callback) throws ApiException {
        apiClient.call("POST", "/authenticate", body, AuthenticateResponseDto.class, callback);
    }
}

package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.LoyaltyLionCredentialDTO;
import io.swagger.client.model.LoyaltyLionInitRequestDTO;
import io.swagger.client.model.SmileCredentialDTO;
import io.swagger.client.model.SmileInitDTO;

/**
 * Stand-in for the backend client's LoyaltyIntegrationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class LoyaltyIntegrationEndpointsApi {

    public final ApiClient apiClient;

    public LoyaltyIntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Starts a Smile loyalty session for the customer. */
    public void a(SmileInitDTO body, ApiCallback<SmileCredentialDTO> callback) {
        apiClient.call("POST", "/api/integration/loyalty/smile/init", body, SmileCredentialDTO.class, callback);
    }

    /** Starts a LoyaltyLion session for the customer. */
    public void b(LoyaltyLionInitRequestDTO body, ApiCallback<LoyaltyLionCredentialDTO> callback) {
        apiClient.call("POST", "/api/integration/loyalty/loyaltylion/init", body, LoyaltyLionCredentialDTO.class, callback);
    }
}

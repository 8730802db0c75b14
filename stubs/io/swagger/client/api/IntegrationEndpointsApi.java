package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.ProductToEnableByIdDto;

import java.util.List;

/**
 * Stand-in for the backend client's IntegrationEndpointsApi: each call sends its request through the
 * ApiClient and answers the callback.
 */
public class IntegrationEndpointsApi {

    public final ApiClient apiClient;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** The review summary (average rating, count) of a product. */
    public void c(String shopifyProductId, ApiCallback<ProductReviewSummaryDto> callback) {
        apiClient.call("GET", "/api/integration/productReviewSummary" + ApiClient.query("shopifyProductId", shopifyProductId),
                null, ProductReviewSummaryDto.class, callback);
    }

    /** Enables a product for customization. */
    public void d(ProductToEnableByIdDto body, ApiCallback<Void> callback) {
        apiClient.call("POST", "/api/integration/mobileZakekeEnableById", body, null, callback);
    }

    /** The sort options of the review list. */
    public void f(ApiCallback<List<String>> callback) {
        apiClient.call("GET", "/api/integration/productReview/sortOptions", null, new TypeToken<List<String>>() {}.getType(), callback);
    }
}

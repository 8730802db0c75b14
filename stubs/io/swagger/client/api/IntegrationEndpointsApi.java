package io.swagger.client.api;

import com.google.gson.reflect.TypeToken;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.model.CreateProductReviewRequest;
import io.swagger.client.model.ProductReviewResponseWrapper;
import io.swagger.client.model.ProductReviewSummaryDto;
import io.swagger.client.model.ProductToEnableByIdDto;
import io.swagger.client.model.VoteReviewRequest;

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

    /** One page (ten reviews, from page 0) of a product's reviews in the order of the sort key. */
    public void getReviews(String shopifyProductId, int page, String sortKey, ApiCallback<ProductReviewResponseWrapper> callback) {
        apiClient.call("GET", "/api/integration/productReviewPaginated" + ApiClient.query("shopifyProductId", shopifyProductId,
                "page", String.valueOf(page), "sortKey", sortKey), null, ProductReviewResponseWrapper.class, callback);
    }

    /** Writes a review. */
    public void createReview(CreateProductReviewRequest body, ApiCallback<Void> callback) {
        apiClient.call("POST", "/api/integration/productReview", body, null, callback);
    }

    /** Votes a review helpful (up) or unhelpful. */
    public void voteReview(VoteReviewRequest body, boolean up, ApiCallback<Void> callback) {
        apiClient.call("POST", up ? "/api/integration/productReviewVoteUp" : "/api/integration/productReviewVoteDown", body, null, callback);
    }

    /** Asks to be emailed when a variant can be bought again. */
    public void requestOption(Object body, ApiCallback<Void> callback) {
        apiClient.call("POST", "/api/integration/optionRequest", body, null, callback);
    }
}

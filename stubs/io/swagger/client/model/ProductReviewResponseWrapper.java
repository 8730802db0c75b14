package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model ProductReviewResponseWrapper: the fields the app reads, under the names it calls.
 */
public class ProductReviewResponseWrapper {
    private Long totalCount;
    private List<ProductReview> reviews;

    public Long a() {
        return totalCount;
    }

    public List<ProductReview> b() {
        return reviews;
    }

    public List<ProductReview> getReviews() {
        return reviews;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ProductReviewSummaryDto: the fields the app reads, under the names it calls.
 */
public class ProductReviewSummaryDto {
    private Double averageRating;
    private Long reviewCount;

    public Double a() {
        return averageRating;
    }

    public Long b() {
        return reviewCount;
    }
}

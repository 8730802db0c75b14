package io.swagger.client.model;

/**
 * Stand-in for the backend client's model CreateProductReviewRequest: the fields the app reads, under the names it calls.
 */
public class CreateProductReviewRequest {
    public String shopifyProductId;
    public Integer rating;
    public String title;
    public String body;
    public String authorName;
    public String authorEmail;
}

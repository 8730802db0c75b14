package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ProductReview: the fields the app reads, under the names it calls.
 */
public class ProductReview {
    public String id;
    public Integer rating;
    public String title;
    public String body;
    public String authorName;
    private Long helpfulCount;
    private Long unhelpfulCount;

    public Long getHelpfulCount() {
        return helpfulCount;
    }

    public void setHelpfulCount(Long helpfulCount) {
        this.helpfulCount = helpfulCount;
    }

    public Long getUnhelpfulCount() {
        return unhelpfulCount;
    }

    public void setUnhelpfulCount(Long unhelpfulCount) {
        this.unhelpfulCount = unhelpfulCount;
    }
}

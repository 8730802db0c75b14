package io.swagger.client.model;

/**
 * Stand-in for the backend client's model VoteReviewRequest: the fields the app reads, under the names it calls.
 */
public class VoteReviewRequest {
    public String reviewId;
}

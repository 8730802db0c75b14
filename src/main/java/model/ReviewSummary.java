package model;

/**
 * The average rating of a product and how many reviews it has.
 */
public class ReviewSummary {
    public float averageRating;
    public long reviewCount;
}

package app.model;

/**
 * A sort order offered by the review service, such as "most_recent". toString gives the key the
 * service expects.
 */
public class ReviewSortKey {
    public final String value;

    public ReviewSortKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

package app.misc;

/**
 * All instances of this class are equal to each other and share one hash code.
 */
public class EqualityMarker {

    @Override
    public boolean equals(final Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof EqualityMarker;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 37;
    }
}

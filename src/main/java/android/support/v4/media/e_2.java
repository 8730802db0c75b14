package android.support.v4.media;

/**
 * Text helper: a new builder that starts with the given text.
 */
public final class e_2 {

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}

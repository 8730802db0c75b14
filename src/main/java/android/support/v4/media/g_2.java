package android.support.v4.media;

/**
 * Text helper: a new builder that starts with the two strings, first then second.
 */
public final class g_2 {

    public static StringBuilder a(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}

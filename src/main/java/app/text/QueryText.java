package app.text;

/**
 * Query text helper: appends a quoted string value, then a separator and the next argument name.
 */
public final class QueryText {

    private QueryText() {
    }

    public static void appendQuotedThen(String value, StringBuilder builder, String separator, String next) {
        u9.g_2.a(builder, value);
        builder.append(separator);
        builder.append(next);
    }
}

package androidx.constraintlayout.core.state;

/**
 * Query text helper: appends a field, a separator, a field and a separator, in that order.
 */
public final class j_2 {

    public static void a(StringBuilder builder, String first, char firstSeparator, String second, char secondSeparator) {
        builder.append(first);
        builder.append(firstSeparator);
        builder.append(second);
        builder.append(secondSeparator);
    }
}

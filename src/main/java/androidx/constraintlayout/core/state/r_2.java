package androidx.constraintlayout.core.state;

/**
 * Query text helper: appends a field, two separators and a field, in that order.
 */
public final class r_2 {

    public static void a(StringBuilder builder, String first, char firstSeparator, char secondSeparator, String second) {
        builder.append(first);
        builder.append(firstSeparator);
        builder.append(secondSeparator);
        builder.append(second);
    }
}

package androidx.constraintlayout.core.state;

/**
 * Query text helper: appends a separator, a field, a separator and a field, in that order.
 */
public final class q_2 {

    public static void a(StringBuilder builder, char before, String first, char between, String second) {
        builder.append(before);
        builder.append(first);
        builder.append(between);
        builder.append(second);
    }
}

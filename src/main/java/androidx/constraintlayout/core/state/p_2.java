package androidx.constraintlayout.core.state;

/**
 * Query text helper: appends a separator, a field and a separator, in that order.
 */
public final class p_2 {

    public static void a(StringBuilder builder, char before, String field, char after) {
        builder.append(before);
        builder.append(field);
        builder.append(after);
    }
}

package androidx.constraintlayout.core.state;

/**
 * Query text helper: appends a field, a separator and a field, in that order.
 */
public final class s_2 {

    public static void a(StringBuilder builder, String first, char between, String second) {
        builder.append(first);
        builder.append(between);
        builder.append(second);
    }
}

package androidx.room;

/**
 * Text helper: appends the four strings to the builder in order.
 */
public final class a_2 {

    public static void a(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}

package androidx.appcompat.view;

/**
 * Text helper: the two strings joined, first then second.
 */
public final class a_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}

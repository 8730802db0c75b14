package android.support.v4.media;

/**
 * Text helper: the three strings joined in order.
 */
public final class h_2 {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}

package fbutil;

/** Stand-in for the Facebook SDK's argument checks (the SDK is not part of this build). */
public final class Checks {

    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Argument '" + name + "' cannot be null");
        }
    }
}

package ca;

/**
 * Stand-in for Realm's ObjectServerFacade (shrunk name): the facade for synced Realms. The
 * in-memory stand-in has no sync, so every request gets the plain facade.
 */
public class h_2 {

    private static final h_2 plain = new h_2();

    public static h_2 a(boolean syncAvailable) {
        return plain;
    }
}

package app.events;

/**
 * The set of flags collected while iterating over a listener list.
 */
public final class Flags {
}

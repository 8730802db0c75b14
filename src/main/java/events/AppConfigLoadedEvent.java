package events;

/**
 * Posted on the event bus once the app settings, store info and shop config have been stored.
 */
public final class AppConfigLoadedEvent {
}

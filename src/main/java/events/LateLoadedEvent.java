package events;

/**
 * Posted on the event bus when the sections loaded after the home screen opened are all in.
 */
public final class LateLoadedEvent {
}

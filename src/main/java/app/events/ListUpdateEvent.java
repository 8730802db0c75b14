package app.events;

/**
 * Posted on the event bus when a list screen has to reload its items.
 */
public final class ListUpdateEvent {
}

package events;

/**
 * An event delivered to an EventSubscriber.
 */
public class ListenerEvent {
}

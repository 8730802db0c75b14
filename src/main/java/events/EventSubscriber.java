package events;

/**
 * Receives the events it subscribed to.
 */
public interface EventSubscriber {
    void handle(ListenerEvent event);
}

package app.events;

/**
 * Posted on the event bus after the chat list was loaded and stored in the application.
 */
public final class ChatUpdateEvent {
    public final String type;

    public ChatUpdateEvent(String type) {
        this.type = type;
    }
}

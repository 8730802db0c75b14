package events;

/**
 * Posted on the event bus to ask the screens showing the named part (for example "shipping") to
 * refresh.
 */
public final class RefreshEvent {
    public final String type;

    public RefreshEvent(String type) {
        this.type = type;
    }
}

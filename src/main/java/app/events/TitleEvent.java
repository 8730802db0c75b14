package app.events;

/**
 * Posted on the event bus with a toolbar title; enabled tells whether the title's action is
 * available.
 */
public final class TitleEvent {
    public final String title;
    public boolean enabled = true;

    public TitleEvent(String title) {
        this.title = title;
    }
}

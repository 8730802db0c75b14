package model;

/**
 * An event sent to the app's own analytics: what happened (type), where it came from (source),
 * on which platform, with an optional payload.
 */
public class AnalyticsEvent {
    public String type;
    public String source;
    public String platform;
    public Object payload;

    public enum Type {
        APP_OPEN,
        FIRST_LAUNCH
    }

    public enum Source {
        APPLICATION
    }

    /** Fills the event for the first launch after the app was installed. */
    public void prepareFirstLaunch() {
        type = Type.FIRST_LAUNCH.toString();
        source = Source.APPLICATION.toString();
        platform = "ANDROID";
        payload = null;
    }
}

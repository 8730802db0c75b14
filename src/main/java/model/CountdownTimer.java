package model;

/**
 * A countdown shown on a showcase target until date (ISO-8601), in color; hideOnExpire hides the
 * target once the date has passed.
 */
public class CountdownTimer {
    public final String date;
    public final String color;
    public final String targetId;
    public final Boolean hideOnExpire;

    public CountdownTimer(String date, String color, String targetId, Boolean hideOnExpire) {
        this.date = date;
        this.color = color;
        this.targetId = targetId;
        this.hideOnExpire = hideOnExpire;
    }
}

/*
 * Stored description of a notification the app schedules itself; each setter replaces one field
 * with no checking, so values stay exactly as the caller passes them, nulls included.
 */
package model;

import io.realm.c1_2;

import java.util.List;

/**
 * A local notification the app schedules itself: its text, how often and at what interval.
 */
public class OfflineNotification extends c1_2 {
    public String title;
    public String message;
    public String interval;
    public String frequency;
    /**
     * Boxed, so a missing delay stays null rather than reading as zero, and setDelay passes null
     * through.
     */
    public Integer delay;
    public List<KeyValueEntry> parameters;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public void setParameters(List<KeyValueEntry> parameters) {
        this.parameters = parameters;
    }
}

package app.event;

/**
 * Events of the app's life that are handed to the app event target.
 */
public enum AppEvent {
    DATA_LOADED
}

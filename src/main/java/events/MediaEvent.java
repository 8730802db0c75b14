package events;

/**
 * An event of the media player that analytics listeners are told about.
 */
public class MediaEvent {
}

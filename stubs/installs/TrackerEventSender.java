package installs;

/** Stand-in for the Matomo tracker's TrackHelper (renamed package): holds the base TrackMe of a call. */
public final class TrackerEventSender {

    public final qe.c_2 tracker;

    public TrackerEventSender(qe.c_2 tracker) {
        this.tracker = tracker;
    }
}

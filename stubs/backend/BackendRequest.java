package backend;

import java.util.List;

/** Stand-in for Google datatransport's BackendRequest (renamed package): a batch of events and the context extras. */
public final class BackendRequest {

    public final List events;
    public final byte[] extras;

    public BackendRequest(List events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }
}

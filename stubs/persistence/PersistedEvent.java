package persistence;

import transport.TransportContext;

/** Stand-in for Google datatransport's PersistedEvent (renamed package): a stored event and its context. */
public final class PersistedEvent {

    public final long id;
    public final TransportContext context;
    public final Object event;
    public final long storedAtMs = System.currentTimeMillis();

    public PersistedEvent(long id, TransportContext context, Object event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    public Object getEvent() {
        return event;
    }
}

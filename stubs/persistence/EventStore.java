package persistence;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

/**
 * Stand-in for Google datatransport's EventStore (renamed package), kept in memory: it holds the
 * events it is handed and answers whether a context has any.
 */
public class EventStore {

    public final List<PersistedEvent> events = new ArrayList<>();

    public synchronized boolean hasPending(TransportContext context) {
        for (PersistedEvent event : events) {
            if (event.context.equals(context)) {
                return true;
            }
        }
        return false;
    }
}

package persistence;

import java.util.ArrayList;
import java.util.List;

import transport.TransportContext;

/**
 * Stand-in for Google datatransport's EventStore (renamed package), kept in memory: it holds the
 * events it is handed, answers whether a context has any, hands out and removes batches.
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

    /** The events stored for the context, oldest first. */
    public synchronized List<PersistedEvent> loadBatch(TransportContext context) {
        List<PersistedEvent> batch = new ArrayList<>();
        for (PersistedEvent event : events) {
            if (event.context.equals(context)) {
                batch.add(event);
            }
        }
        return batch;
    }

    /** Removes the events of a batch that was sent (or cannot be). */
    public synchronized void recordSuccess(Iterable<PersistedEvent> batch) {
        for (PersistedEvent event : batch) {
            events.remove(event);
        }
    }

    /** Drops the events stored longer than a week; answers how many. */
    public synchronized int cleanUp() {
        long oldest = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000;
        int before = events.size();
        events.removeIf(event -> event.storedAtMs < oldest);
        return before - events.size();
    }
}

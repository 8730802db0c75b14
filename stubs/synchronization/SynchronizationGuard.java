package synchronization;

import sync.Session;

/**
 * Stand-in for Google datatransport's SynchronizationGuard (renamed package): runs one section at
 * a time and returns its result.
 */
public class SynchronizationGuard {

    @SuppressWarnings("unchecked")
    public synchronized <T> T runCriticalSection(Session.Listener section) {
        return (T) section.execute();
    }
}

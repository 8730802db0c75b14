package sync;

/**
 * Stand-in for Google datatransport's SynchronizationGuard.CriticalSection (renamed): Listener is
 * the body of a guarded section.
 */
public final class Session {

    private Session() {
    }

    public interface Listener {
        Object execute();
    }
}

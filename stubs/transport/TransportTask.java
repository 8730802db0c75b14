package transport;

/** Stand-in for a Google datatransport guarded task (renamed package): perform() returns its result. */
public interface TransportTask {

    Object perform();
}

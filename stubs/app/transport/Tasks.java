package app.transport;

import app.encoding.PayloadEncoding;

/**
 * Stand-in for Google datatransport's SQLiteEventStore helpers (renamed): Mapper is its
 * Function (a step over a database or cursor), DEFAULT_ENCODING its "proto" encoding.
 */
public final class Tasks {

    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private Tasks() {
    }

    public interface Mapper {
        Object apply(Object input);
    }
}

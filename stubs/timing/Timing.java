package timing;

/**
 * Stand-in for the network-instrumentation SDK's timing/size record (renamed package): sizes of the
 * first line, the headers and the body of a request or response.
 */
public final class Timing {

    public final long lineSize;
    public final long headersSize;
    public final long bodySize;

    public Timing(long lineSize, long headersSize, long bodySize) {
        this.lineSize = lineSize;
        this.headersSize = headersSize;
        this.bodySize = bodySize;
    }
}

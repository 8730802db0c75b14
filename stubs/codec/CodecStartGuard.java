// Stands in for ExoPlayer's AsynchronousMediaCodecCallback, as its flush-completion handler uses it:
// lock, shutDown, pendingFlushCount, setInternalException, flushInternal. No codec runs here.
package codec;

public class CodecStartGuard {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushCount;
    public IllegalStateException internalException;
    public int flushes;

    public void setInternalException(IllegalStateException e) {
        synchronized (lock) {
            internalException = e;
        }
    }

    /** Drops buffered codec state; here it counts the flushes done. */
    public void flushInternal() {
        flushes++;
    }
}

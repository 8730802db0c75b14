package progress;

/**
 * Holds the progress of a running upload. Reads and writes of progress go under lock; a
 * ProgressCallback is told the value read.
 */
public class ProgressNotifier {
    public final Object lock = new Object();
    public int progress;

    /** Told the current progress. */
    public interface ProgressCallback {
        void onProgress(int progress);
    }
}

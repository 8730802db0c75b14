package upload;

/**
 * Told how an upload ends: its result, a message, or an error. An {@link UploadHolder} hands these
 * to its manager through posted DispatchRunnables, so they arrive on the thread of that handler.
 */
public interface UploadManager {

    void onResult(UploadResult result);

    void onMessage(String message);

    void onError(Exception error);

    /** Keeps the manager that the posted outcomes of an upload are handed to. */
    final class UploadHolder {
        public final UploadManager manager;

        public UploadHolder(UploadManager manager) {
            this.manager = manager;
        }
    }
}

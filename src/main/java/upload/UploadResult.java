package upload;

/**
 * The outcome of an upload or a load, by its type; also the payload of the player's analytics
 * event that reports one (CallbackDispatcher kind 5).
 */
public final class UploadResult {
    public final int type;

    public UploadResult(int type) {
        this.type = type;
    }
}

// Stands in for an ExoPlayer analytics payload (the code reads its int type); the app's
// upload.UploadResult is another class.
package source;

public final class UploadResult {
    public final int type;

    public UploadResult(int type) {
        this.type = type;
    }
}

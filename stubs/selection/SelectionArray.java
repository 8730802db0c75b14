// Stands in for ExoPlayer's TrackSelectionArray; the code only passes it to listeners.
package selection;

public final class SelectionArray {
}

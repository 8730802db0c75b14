// Stands in for ExoPlayer's MetadataInputBuffer: the sample's time and its subsample offset.
package metadata;

public class MetadataInputBuffer {
    public long timeUs;
    public long subsampleOffsetUs;
}

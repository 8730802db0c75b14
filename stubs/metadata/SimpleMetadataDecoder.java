// Stands in for ExoPlayer's SimpleMetadataDecoder: a decoder of one metadata sample's bytes.
package metadata;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;

public abstract class SimpleMetadataDecoder {
    public abstract Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer);
}

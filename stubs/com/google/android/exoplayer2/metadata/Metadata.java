// Stands in for ExoPlayer's Metadata: the decoded entries of one sample (here splice commands).
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    public final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }
}

// Stands in for an ExoPlayer source type (shrunk to j_2) whose nested callback interface a_2 a
// dispatcher implements; the code calls nothing on it.
package com.google.android.exoplayer2.source;

public final class j_2 {
    private j_2() {
    }

    public interface a_2 {
    }
}

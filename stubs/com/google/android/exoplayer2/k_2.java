// Stands in for an ExoPlayer class (shrunk to k_2) whose nested interface e_2 a callback implements.
package com.google.android.exoplayer2;

public final class k_2 {
    public interface e_2 {
    }
}

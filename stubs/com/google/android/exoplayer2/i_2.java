// Stands in for ExoPlayer's player implementation (shrunk to i_2): H is a constant the listener
// lambdas read, C the current MediaMetadata handed to listeners.
package com.google.android.exoplayer2;

public final class i_2 {
    public static int H;

    public MediaMetadata C;
}

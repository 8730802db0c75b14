// Stands in for ExoPlayer's player (shrunk to w_2): R() is getCurrentPosition(), Y(long) seekTo(ms).
// No media is played; it holds the position it is told.
package com.google.android.exoplayer2;

public class w_2 {
    private long positionMs;

    public long R() {
        return positionMs;
    }

    public void Y(long positionMs) {
        this.positionMs = Math.max(0L, positionMs);
    }
}

// Stands in for ExoPlayer's ProgressiveMediaSource (shrunk to l_2), the period listener:
// u is onSourceInfoRefreshed(durationUs, isSeekable, isLive); it holds the values.
package com.google.android.exoplayer2.source;

public class l_2 implements k_2.b_2 {
    public long durationUs;
    public boolean seekable;
    public boolean live;

    public void u(long durationUs, boolean isSeekable, boolean isLive) {
        this.durationUs = durationUs;
        this.seekable = isSeekable;
        this.live = isLive;
    }
}

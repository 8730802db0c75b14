// Stands in for ExoPlayer's ProgressiveMediaPeriod (shrunk to k_2), fields as its seek-map handler
// uses them: E seekMap, x icyHeaders, F durationUs, L length, G isLive, H dataType, m listener,
// B prepared; x() is maybeFinishPrepare. b_2 is its Listener.
package com.google.android.exoplayer2.source;

import extractor.SeekMap;

public class k_2 {
    public SeekMap E;
    public Object x;
    public long F;
    public long L = -1L;
    public boolean G;
    public int H;
    public b_2 m;
    public boolean B;

    public k_2(b_2 listener) {
        this.m = listener;
    }

    /** maybeFinishPrepare: with a seek map the period is prepared. */
    public void x() {
        if (E != null) {
            B = true;
        }
    }

    public interface b_2 {
    }
}

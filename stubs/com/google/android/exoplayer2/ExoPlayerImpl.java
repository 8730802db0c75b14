// Stands in for ExoPlayer's ExoPlayerImpl, with the fields and methods its playback-info handler uses:
// w pendingOperationAcks, x pendingDiscontinuityReason, y pendingDiscontinuity,
// z pendingPlayWhenReadyChangeReason, E playbackInfo, F maskingWindowIndex, G maskingWindowPositionMs,
// l mediaSourceHolderSnapshots (a_2.b is each one's timeline).
package com.google.android.exoplayer2;

import app.belrito.task.PeriodPosition;

import com.google.android.exoplayer2.source.h_2;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerImpl {
    public int w;
    public int x;
    public boolean y;
    public int z;
    public PeriodPosition E;
    public int F;
    public long G;
    public final List<a_2> l = new ArrayList<>();

    /** periodPositionUsToWindowPositionUs: periods here start at their window's start. */
    public long j0(Timeline timeline, h_2.a_2 periodId, long positionUs) {
        return positionUs;
    }

    /** updatePlaybackInfo: the new playback info becomes the current one. */
    public void o0(PeriodPosition playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed, boolean positionDiscontinuity, int positionDiscontinuityReason,
            long discontinuityWindowStartPositionUs, int ignoredMediaItemTransitionReason) {
        this.E = playbackInfo;
    }

    /** MediaSourceHolderSnapshot: b is its timeline. */
    public static final class a_2 {
        public Timeline b;
    }
}

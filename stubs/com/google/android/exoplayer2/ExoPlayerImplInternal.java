// Stands in for ExoPlayer's ExoPlayerImplInternal: c delivers a PlayerMessage; PlaybackInfoUpdate
// carries b playbackInfo, c operationAcks, d positionDiscontinuity, e discontinuityReason,
// f hasPlayWhenReadyChangeReason, g playWhenReadyChangeReason.
package com.google.android.exoplayer2;

import app.belrito.task.PeriodPosition;

public class ExoPlayerImplInternal {

    /** deliverMessage: no renderer runs here, so there is no one to deliver it to. */
    public void c(PlayerMessage message) throws ExoPlaybackException {
    }

    public static final class PlaybackInfoUpdate {
        public PeriodPosition b;
        public int c;
        public boolean d;
        public int e;
        public boolean f;
        public int g;

        public PlaybackInfoUpdate(PeriodPosition playbackInfo) {
            this.b = playbackInfo;
        }
    }
}

// Stands in for ExoPlayer's MediaSourceEventListener (shrunk to i_2): P is onDownstreamFormatChanged;
// a_2 is its EventDispatcher (a windowIndex, b mediaPeriodId).
package com.google.android.exoplayer2.source;

public interface i_2 {
    default void P(int windowIndex, h_2.a_2 mediaPeriodId, h6.g_2 mediaLoadData) {
    }

    final class a_2 {
        public final int a;
        public final h_2.a_2 b;

        public a_2(int windowIndex, h_2.a_2 mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}

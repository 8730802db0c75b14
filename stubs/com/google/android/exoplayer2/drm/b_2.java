// Stands in for ExoPlayer's DrmSessionEventListener (shrunk to b_2): t is onDrmSessionManagerError;
// a_2 is its EventDispatcher (a windowIndex, b mediaPeriodId; e reports a manager error).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.h_2;

import java.util.ArrayList;
import java.util.List;

public interface b_2 {
    default void t(int windowIndex, h_2.a_2 mediaPeriodId, Exception error) {
    }

    final class a_2 {
        public final int a;
        public final h_2.a_2 b;
        public final List<b_2> listeners = new ArrayList<>();

        public a_2(int windowIndex, h_2.a_2 mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }

        /** drmSessionManagerError: each listener is told. */
        public void e(Exception error) {
            for (b_2 listener : listeners) {
                listener.t(a, b, error);
            }
        }
    }
}

// Stands in for ExoPlayer's DefaultDrmSessionManager: p prepareCallsCount, t playbackLooper,
// n preacquiredSessionReferences, d acquireSession; d_2 is PreacquiredSessionReference
// (a eventDispatcher, h session, i isReleased). No DRM runs here: sessions are plain tokens.
package com.google.android.exoplayer2.drm;

import android.os.Looper;

import com.google.android.exoplayer2.l_2;

import java.util.Collection;
import java.util.LinkedHashSet;

public class DefaultDrmSessionManager {
    public int p;
    public Looper t;
    public final Collection<d_2> n = new LinkedHashSet<>();

    /** acquireSession: a token standing for the session of this format. */
    public Object d(Looper playbackLooper, b_2.a_2 eventDispatcher, l_2 format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        return new Object();
    }

    public static final class d_2 {
        public final DefaultDrmSessionManager this$0;
        public final b_2.a_2 a;
        public Object h;
        public boolean i;

        public d_2(DefaultDrmSessionManager manager, b_2.a_2 eventDispatcher) {
            this.this$0 = manager;
            this.a = eventDispatcher;
        }
    }
}

// Stands in for an ExoPlayer source type (shrunk to n_2); c_2 holds in b something released when
// its owner is released.
package com.google.android.exoplayer2.source;

public final class n_2 {
    private n_2() {
    }

    public interface b_2 {
        void release();
    }

    public static final class c_2 {
        public final b_2 b;

        public c_2(b_2 b) {
            this.b = b;
        }
    }
}

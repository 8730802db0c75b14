// Stands in for ExoPlayer's Assertions (shrunk to a_2): d is checkState.
package com.google.android.exoplayer2.util;

public final class a_2 {
    private a_2() {
    }

    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}

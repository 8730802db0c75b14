// Stands in for ExoPlayer's Log (shrunk to b_2): b is Log.e.
package com.google.android.exoplayer2.util;

public final class b_2 {
    private b_2() {
    }

    public static void b(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}

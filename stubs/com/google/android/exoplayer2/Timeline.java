// Stands in for ExoPlayer's Timeline: r() is isEmpty(); nested b_2 is Timeline.Period.
package com.google.android.exoplayer2;

public class Timeline {
    /** An empty timeline has no windows; subclasses with content override this. */
    public boolean r() {
        return true;
    }

    /** Stands in for Timeline.Period. */
    public static final class b_2 {
    }
}

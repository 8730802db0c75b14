// Stands in for ExoPlayer's C (constants): only the unset-time sentinel the code reads.
package com.google.android.exoplayer2;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}

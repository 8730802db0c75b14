// Stands in for ExoPlayer's MediaPeriodQueue (shrunk to q_2): c is its analytics collector.
package com.google.android.exoplayer2;

public final class q_2 {
    public com.google.android.exoplayer2.analytics.a_2 c;
}

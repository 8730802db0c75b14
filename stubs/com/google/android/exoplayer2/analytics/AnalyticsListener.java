// Stands in for ExoPlayer's AnalyticsListener: the callbacks the app's listener lambdas call, under
// the shrunk names they use (no-argument here, as called); a_2 is AnalyticsListener.EventTime.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    default void A() {
    }

    default void H() {
    }

    default void I() {
    }

    default void J() {
    }

    default void K() {
    }

    default void P() {
    }

    default void f0() {
    }

    default void i() {
    }

    default void j() {
    }

    default void n0() {
    }

    default void o0() {
    }

    default void r() {
    }

    default void t() {
    }

    /** EventTime. */
    final class a_2 {
    }
}

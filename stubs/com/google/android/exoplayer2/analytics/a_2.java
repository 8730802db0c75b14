// Stands in for ExoPlayer's AnalyticsCollector (shrunk to a_2): k the event times by event flag,
// j its MediaPeriodQueueTracker (a_3), m the player.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.h_2;
import com.google.common.collect.ImmutableList;

public class a_2 {
    public SparseArray<AnalyticsListener.a_2> k = new SparseArray<>();
    public final a_3 j = new a_3();
    public Player m;

    /**
     * MediaPeriodQueueTracker: a period, b the media period queue, d the current player media
     * period, e the playing one, f the reading one.
     */
    public static final class a_3 {
        public final Timeline.b_2 a = new Timeline.b_2();
        public ImmutableList<h_2.a_2> b = ImmutableList.of();
        public h_2.a_2 d;
        public h_2.a_2 e;
        public h_2.a_2 f;

        /**
         * findCurrentPlayerMediaPeriodInQueue: the playing period when it is queued, else the head
         * of the queue, else null.
         */
        public static h_2.a_2 b(Player player, ImmutableList<h_2.a_2> queue, h_2.a_2 playingPeriod,
                Timeline.b_2 period) {
            if (playingPeriod != null && queue.contains(playingPeriod)) {
                return playingPeriod;
            }
            return queue.isEmpty() ? null : queue.get(0);
        }

        /** updateMediaPeriodTimelines: no per-period timelines are kept here. */
        public void d(Timeline timeline) {
        }
    }
}

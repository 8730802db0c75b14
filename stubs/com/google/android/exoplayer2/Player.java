// Stands in for ExoPlayer's Player: H() is getCurrentTimeline(); c_2 is Player.EventListener (its
// callbacks as the code names them), f_2 is PositionInfo, b_2 is the player-events payload.
package com.google.android.exoplayer2;

public interface Player {
    Timeline H();

    interface c_2 {
        /** onTracksChanged(trackGroups, trackSelections). */
        default void s(Object trackGroups, selection.SelectionArray trackSelections) {
        }

        /** onPositionDiscontinuity(reason). */
        default void k(int reason) {
        }

        /** onPositionDiscontinuity(oldPosition, newPosition, reason). */
        default void h(f_2 oldPosition, f_2 newPosition, int reason) {
        }

        /** onMediaMetadataChanged(mediaMetadata). */
        default void y(MediaMetadata mediaMetadata) {
        }

        /** onPlaybackStateChanged(state). */
        default void c0(int state) {
        }
    }

    final class f_2 {
    }

    final class b_2 {
    }
}

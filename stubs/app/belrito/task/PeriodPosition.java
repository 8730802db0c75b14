// Stands in for ExoPlayer's PlaybackInfo (named PeriodPosition by the code): timeline, period id,
// positions, playback state and track groups.
package app.belrito.task;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.h_2;

public final class PeriodPosition {
    public Timeline timeline;
    public h_2.a_2 periodId;
    public long positionUs;
    public long startPositionUs;
    public int state;
    public Object groups;

    public PeriodPosition(Timeline timeline, h_2.a_2 periodId, long startPositionUs, long positionUs,
            int state) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.positionUs = positionUs;
        this.state = state;
    }
}

// Stands in for ExoPlayer's PlaylistTimeline (named ArrayTimeline by the code): the timelines of the
// playlist's sources, one per source.
package app.belrito.task;

import com.google.android.exoplayer2.Timeline;

public final class ArrayTimeline extends Timeline {
    public final Timeline[] timelines;

    public ArrayTimeline(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean r() {
        return timelines.length == 0;
    }
}

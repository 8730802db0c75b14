// Stands in for ExoPlayer's TimestampAdjuster: turns 33-bit 90 kHz MPEG-TS timestamps into
// microseconds offset so that the first sample lands on firstSampleTimestampUs, following wraparound.
package util;

import com.google.android.exoplayer2.C;

public final class TimestampAdjuster {
    private static final long MAX_PTS_PLUS_ONE = 0x200000000L;

    private final long firstSampleTimestampUs;
    private long timestampOffsetUs = C.TIME_UNSET;
    private long lastSampleTimestampUs = C.TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long getTimestampOffsetUs() {
        return timestampOffsetUs;
    }

    /** Converts a 90 kHz timestamp, taking the wrap closest to the last sample, and adjusts it. */
    public long adjustTsTimestamp(long pts90Khz) {
        if (pts90Khz == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (lastSampleTimestampUs != C.TIME_UNSET) {
            long lastPts = lastSampleTimestampUs * 90000 / 1000000;
            long closestWrapCount = (lastPts + (MAX_PTS_PLUS_ONE / 2)) / MAX_PTS_PLUS_ONE;
            long ptsWrapBelow = pts90Khz + (MAX_PTS_PLUS_ONE * (closestWrapCount - 1));
            long ptsWrapAbove = pts90Khz + (MAX_PTS_PLUS_ONE * closestWrapCount);
            pts90Khz = Math.abs(ptsWrapBelow - lastPts) < Math.abs(ptsWrapAbove - lastPts)
                    ? ptsWrapBelow : ptsWrapAbove;
        }
        return adjustSampleTimestamp(pts90Khz * 1000000 / 90000);
    }

    /** The first sample fixes the offset; every sample is shifted by it. */
    public long adjustSampleTimestamp(long timeUs) {
        if (timeUs == C.TIME_UNSET) {
            return C.TIME_UNSET;
        }
        if (timestampOffsetUs == C.TIME_UNSET) {
            timestampOffsetUs = firstSampleTimestampUs - timeUs;
        }
        lastSampleTimestampUs = timeUs;
        return timeUs + timestampOffsetUs;
    }
}

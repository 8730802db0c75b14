// Stands in for ExoPlayer's TimeSignalCommand; b is parseSpliceTime, the SCTE-35 splice_time() field.
package com.google.android.exoplayer2.metadata.scte35;

import com.google.android.exoplayer2.C;

import util.ParsableByteArray;

public final class TimeSignalCommand extends SpliceCommand {
    public final long ptsTime;
    public final long playbackPositionUs;

    public TimeSignalCommand(long ptsTime, long playbackPositionUs) {
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
    }

    /**
     * Reads splice_time(): when time_specified_flag (top bit) is set, a 33-bit pts_time follows
     * (low bit of this byte, then 32 bits), adjusted by ptsAdjustment modulo 2^33; otherwise one
     * byte is consumed and the time is unset.
     */
    public static long b(ParsableByteArray sectionData, long ptsAdjustment) {
        long firstByte = sectionData.readUnsignedByte();
        long ptsTime = C.TIME_UNSET;
        if ((firstByte & 0x80) != 0) {
            ptsTime = ((firstByte & 0x01) << 32) | sectionData.readUnsignedInt();
            ptsTime += ptsAdjustment;
            ptsTime &= 0x1FFFFFFFFL;
        }
        return ptsTime;
    }
}

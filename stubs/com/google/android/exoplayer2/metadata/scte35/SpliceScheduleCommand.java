// Stands in for ExoPlayer's SpliceScheduleCommand; c_2 is its Event, b_2 its ComponentSplice.
package com.google.android.exoplayer2.metadata.scte35;

import java.util.Collections;
import java.util.List;

/**
 * Unlike ExoPlayer's class, neither this command nor its nested event reads itself from section
 * bytes or can be written to a Parcel; both come only from their public constructors.
 */
public final class SpliceScheduleCommand extends SpliceCommand {
    public final List<c_2> events;

    public SpliceScheduleCommand(List<c_2> events) {
        this.events = Collections.unmodifiableList(events);
    }

    public static final class c_2 {
        public final long spliceEventId;
        public final boolean spliceEventCancelIndicator;
        public final boolean outOfNetworkIndicator;
        public final boolean programSpliceFlag;
        public final List<b_2> componentSpliceList;
        public final long utcSpliceTime;
        public final boolean autoReturn;
        public final long breakDurationUs;
        public final int uniqueProgramId;
        public final int availNum;
        public final int availsExpected;

        public c_2(long spliceEventId, boolean spliceEventCancelIndicator, boolean outOfNetworkIndicator,
                boolean programSpliceFlag, List<b_2> componentSpliceList, long utcSpliceTime,
                boolean autoReturn, long breakDurationUs, int uniqueProgramId, int availNum,
                int availsExpected) {
            this.spliceEventId = spliceEventId;
            this.spliceEventCancelIndicator = spliceEventCancelIndicator;
            this.outOfNetworkIndicator = outOfNetworkIndicator;
            this.programSpliceFlag = programSpliceFlag;
            this.componentSpliceList = Collections.unmodifiableList(componentSpliceList);
            this.utcSpliceTime = utcSpliceTime;
            this.autoReturn = autoReturn;
            this.breakDurationUs = breakDurationUs;
            this.uniqueProgramId = uniqueProgramId;
            this.availNum = availNum;
            this.availsExpected = availsExpected;
        }
    }

    public static final class b_2 {
        public final int componentTag;
        public final long utcSpliceTime;

        public b_2(int componentTag, long utcSpliceTime) {
            this.componentTag = componentTag;
            this.utcSpliceTime = utcSpliceTime;
        }
    }
}

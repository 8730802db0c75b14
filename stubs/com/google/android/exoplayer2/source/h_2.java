// Stands in for ExoPlayer's MediaSource (shrunk to h_2); a_2 is MediaSource.MediaPeriodId
// (isAd: part of an ad group).
package com.google.android.exoplayer2.source;

public final class h_2 {
    private h_2() {
    }

    public static final class a_2 {
        public final Object periodUid;
        public final int adGroupIndex;

        public a_2(Object periodUid) {
            this(periodUid, -1);
        }

        public a_2(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }

        @Override
        public boolean equals(Object o) {
            // Only these two fields are compared here, while ExoPlayer's MediaPeriodId also
            // compares its ad index and window sequence number.
            return o instanceof a_2 && ((a_2) o).adGroupIndex == adGroupIndex
                    && java.util.Objects.equals(((a_2) o).periodUid, periodUid);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(periodUid, adGroupIndex);
        }
    }
}

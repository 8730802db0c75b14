// Stands in for ExoPlayer's SeekMap; UnseekableSeekMap is the one for media that cannot be sought.
package extractor;

public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    final class UnseekableSeekMap implements SeekMap {
        private final long durationUs;
        public final long startPosition;

        public UnseekableSeekMap(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}

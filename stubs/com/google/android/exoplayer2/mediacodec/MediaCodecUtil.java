// Stands in for ExoPlayer's MediaCodecUtil: a is its codec-profile pattern, f_2 the decoder
// ScoreProvider (d scores a decoder info), DecoderQueryException the query failure.
package com.google.android.exoplayer2.mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private MediaCodecUtil() {
    }

    public interface f_2 {
        int d(Object decoderInfo);
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}

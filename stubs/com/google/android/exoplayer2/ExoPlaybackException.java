// Stands in for ExoPlayer's ExoPlaybackException: the checked error of ExoPlayerImplInternal.c.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends PlaybackException {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}

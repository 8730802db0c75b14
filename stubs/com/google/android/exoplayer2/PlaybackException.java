// Stands in for ExoPlayer's PlaybackException: a playback error, here also an analytics payload.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {
    public PlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}

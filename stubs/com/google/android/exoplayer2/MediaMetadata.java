// Stands in for ExoPlayer's MediaMetadata; the code only passes it to listeners.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}

// Stands in for ExoPlayer's MediaItem (shrunk to t_2), an analytics payload; the code only passes it on.
package com.google.android.exoplayer2;

public final class t_2 {
}

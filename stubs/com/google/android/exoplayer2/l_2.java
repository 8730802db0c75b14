// Stands in for ExoPlayer's Format (shrunk to l_2); the code only passes it on.
package com.google.android.exoplayer2;

public final class l_2 {
}

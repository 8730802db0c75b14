// Stands in for an ExoPlayer analytics payload (shrunk to p_2); the code only passes it on.
package com.google.android.exoplayer2;

public final class p_2 {
}

// Stands in for ExoPlayer's DecoderReuseEvaluation; the code only passes it to listeners.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}

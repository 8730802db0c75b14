// Stands in for ExoPlayer's AudioRendererEventListener (shrunk to a_2): W onAudioInputFormatChanged
// (deprecated form), K onAudioInputFormatChanged, A onAudioDecoderReleased; a_3 is its EventDispatcher
// (b the listener).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.l_2;

public interface a_2 {
    default void W(l_2 format) {
    }

    default void K(l_2 format, DecoderReuseEvaluation evaluation) {
    }

    default void A(String decoderName) {
    }

    final class a_3 {
        public final a_2 b;

        public a_3(a_2 listener) {
            this.b = listener;
        }
    }
}

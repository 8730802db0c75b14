// Stands in for ExoPlayer's VideoRendererEventListener (shrunk to x6.m_2): R onVideoInputFormatChanged
// (deprecated form), S onVideoInputFormatChanged; a_2 is its EventDispatcher (b the listener).
package x6;

import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.l_2;

public interface m_2 {
    default void R(l_2 format) {
    }

    default void S(l_2 format, DecoderReuseEvaluation evaluation) {
    }

    final class a_2 {
        public final m_2 b;

        public a_2(m_2 listener) {
            this.b = listener;
        }
    }
}

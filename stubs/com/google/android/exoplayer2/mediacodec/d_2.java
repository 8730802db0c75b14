// Stands in for ExoPlayer's MediaCodecInfo (shrunk to d_2): e is isFormatSupported. No decoders
// exist here, so it holds whether it supports formats and answers with that.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.l_2;

public final class d_2 {
    public final boolean supportsFormats;

    public d_2(boolean supportsFormats) {
        this.supportsFormats = supportsFormats;
    }

    public boolean e(l_2 format) throws MediaCodecUtil.DecoderQueryException {
        return supportsFormats;
    }
}

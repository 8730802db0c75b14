// Stands in for ExoPlayer's SphericalGLSurfaceView, with the fields its surface-texture handler uses:
// m surfaceTexture, n surface, a videoSurfaceListeners; b_2 is VideoSurfaceListener (t: surface changed).
// Nothing is rendered here.
package com.google.android.exoplayer2.video.spherical;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class SphericalGLSurfaceView {
    public SurfaceTexture m;
    public Surface n;
    public final CopyOnWriteArrayList<b_2> a = new CopyOnWriteArrayList<>();

    public interface b_2 {
        void t(Surface surface);
    }
}

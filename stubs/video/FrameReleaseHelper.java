// Stands in for ExoPlayer's VideoFrameReleaseHelper: the display's refresh period and the release
// duration derived from it; DisplayListener.Listener is told the display to read the rate from.
package video;

import android.view.Display;

public class FrameReleaseHelper {
    public long refreshPeriodNs = Long.MIN_VALUE + 1;
    public long releaseDurationNs = Long.MIN_VALUE + 1;

    public interface DisplayListener {
        interface Listener {
            void applyRefreshRate(Display display);
        }
    }
}

/*
 * Switches the showcase screen in and out of fullscreen when the video chrome client reports a
 * change. Entering sets the fullscreen and keep-screen-on window flags and hides the toolbar.
 * Leaving resets the video container's padding, clears both flags and shows the toolbar again.
 */
package app.callbacks;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import app.misc.VideoWebChromeClient;
import com.belrito.R;

public class FullscreenToggleListener implements VideoWebChromeClient.FullscreenListener {
    public final CommonShowcaseUrlActivity activity;

    public FullscreenToggleListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean entering) {
        if (entering) {
            // The changed flags take effect only once the attributes are passed back with
            // setAttributes.
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            // The toolbar lookup is null-checked in both directions, so a layout without that id
            // is left alone.
            if (activity.findViewById(R.id.toolbar)!=null) {
                activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
            }
        } else {
            activity.videoContainer.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            activity.getWindow().setAttributes(attrs);
            if (activity.findViewById(R.id.toolbar) != null) {
                activity.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
            }
        }
    }
}

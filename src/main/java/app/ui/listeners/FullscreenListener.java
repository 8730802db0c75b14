/*
 * Switches the host activity's window in and out of fullscreen when the video chrome client
 * reports a change. Entering sets the fullscreen and keep-screen-on window flags and hides the
 * toolbar. Leaving clears both flags, sets the content layout padding to zero and shows the
 * toolbar again.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import com.belrito.base.fragment.CommonUrlFragment;

import app.misc.VideoWebChromeClient;
import com.belrito.R;

public class FullscreenListener implements VideoWebChromeClient.FullscreenListener {
    public final CommonUrlFragment fragment;

    public FullscreenListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenChanged(boolean enabled) {
        // getActivity is not null-checked, so this must only be called while the fragment is
        // attached.
        if (enabled) {
            // The flags are changed on the attributes object and then written back with
            // setAttributes so the window applies them.
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            // The null check covers activities that have no toolbar view.
            if(fragment.getActivity().findViewById(R.id.toolbar) != null)
                fragment.getActivity().findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            // Padding is reset only when leaving fullscreen; entering does not change it.
            fragment.contentLayout.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            if(fragment.getActivity().findViewById(R.id.toolbar) != null)
                fragment.getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }
    }
}

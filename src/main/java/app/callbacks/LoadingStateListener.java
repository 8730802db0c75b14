/*
 * When the view animation ends, marks the showcase video as not showing and sets its container to
 * GONE; the start and cancel events do nothing.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import app.anim.ViewAnimation;

public class LoadingStateListener implements ViewAnimation.Listener {
    public final CommonShowcaseUrlActivity activity;

    public LoadingStateListener(CommonShowcaseUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(ViewAnimation event) {

    }

    @Override
    public void onAnimationStart(ViewAnimation event) {}

    @Override
    public void onAnimationEnd(ViewAnimation event) {
        activity.videoShowing = false;
        activity.videoContainer.setVisibility(View.GONE);
    }
}

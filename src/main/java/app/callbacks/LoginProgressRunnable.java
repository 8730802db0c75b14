/*
 * Gives callers one Runnable type for changing the login activity's progress state, so either step
 * can be queued with runOnUiThread. Showing touches the view directly, while hiding goes through
 * the activity's own method.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * Mode 0 makes the progress view visible. Any other mode delegates to
 * hideProgress.
 */
public final class LoginProgressRunnable implements Runnable {
    public final int mode;
    public final CommonLoginActivity activity;

    public LoginProgressRunnable(CommonLoginActivity commonLoginActivity, int i10) {
        this.mode = i10;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (i10) {
            case 0:
                commonLoginActivity.progressView.setVisibility(View.VISIBLE);
                return;
            default:
                commonLoginActivity.hideProgress();
                return;
        }
    }
}

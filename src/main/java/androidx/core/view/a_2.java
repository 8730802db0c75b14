package androidx.core.view;

import app.callbacks.LoginProgressRunnable;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * The end of a plain login on a CommonLoginActivity, run once the preview token is kept: the
 * progress goes and the home screen opens.
 */
public final class a_2 implements Runnable {

    public final CommonLoginActivity activity;

    public a_2(CommonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LoginProgressRunnable(activity, 1));
    }
}

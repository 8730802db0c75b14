package androidx.core.view;

import app.callbacks.LoginProgressRunnable;

import com.belrito.base.activity.CommonLoginActivity;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: the end of a plain login on a CommonLoginActivity (progress gone, home screen).
     */
    public final int kind;
    public final Object target;

    public a_2(CommonLoginActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public void run() {
        CommonLoginActivity activity = (CommonLoginActivity) target;
        activity.runOnUiThread(new LoginProgressRunnable(activity, 1));
    }
}

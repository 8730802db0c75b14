package app.callbacks;

import app.events.CustomerEvent;
import com.belrito.base.activity.CommonLoginActivity;

/**
 * Mode 0 starts login again. Any other mode hands a CustomerEvent, wrapping the activity's current
 * user, to the event bus.
 */
public final class LoginEventRunnable implements Runnable {
    public final int mode;
    public final CommonLoginActivity activity;

    public LoginEventRunnable(CommonLoginActivity commonLoginActivity, int i10) {
        this.mode = i10;
        this.activity = commonLoginActivity;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        CommonLoginActivity commonLoginActivity = this.activity;
        switch (i10) {
            case 0:
                commonLoginActivity.startLogin();
                return;
            default:
                org.greenrobot.eventbus.EventBus.getDefault().post(new CustomerEvent(commonLoginActivity.user));
                return;
        }
    }
}

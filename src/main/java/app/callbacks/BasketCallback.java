/*
 * Carries an activity, a handle and a refresh flag until a toggle arrives, then hands all three
 * with the toggled value to a BasketToggleRunnable run on the activity's UI thread.
 */
package app.callbacks;

import com.belrito.base.activity.CommonBasketActivity;
import app.misc.ToggleCallback;

public final class BasketCallback implements ToggleCallback {
    public final CommonBasketActivity activity;
    public final String handle;
    public final boolean shouldRefresh;

    public BasketCallback(CommonBasketActivity commonBasketActivity, String str, boolean z10) {
        this.activity = commonBasketActivity;
        this.handle = str;
        this.shouldRefresh = z10;
    }

    @Override
    public final void onToggle(boolean z10) {
        // Posting through runOnUiThread keeps the runnable's work on the UI thread, whichever
        // thread calls onToggle.
        CommonBasketActivity commonBasketActivity = this.activity;
        commonBasketActivity.runOnUiThread(new BasketToggleRunnable(commonBasketActivity, z10, this.handle, this.shouldRefresh));
    }
}

package app.belrito.dispatch;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.fragment.CommonShippingFragment;

import app.ui.listeners.ShippingRunnable2;

/** Runs shipping UI update on activity UI thread */
public final class ShippingUiHelper {
    /**
     * ind selects the update ShippingRunnable2 performs. activity must be non-null. runOnUiThread
     * runs the task at once when already on the UI thread and posts it otherwise.
     */
    public final static void postToUi(CommonShippingFragment lambda_this, Object[] param, int ind, FragmentActivity activity) {
        activity.runOnUiThread(new ShippingRunnable2(lambda_this, param, ind));
    }
}

package app.belrito.dispatch;

import androidx.fragment.app.FragmentActivity;

import com.belrito.base.fragment.CommonShippingFragment;

import app.ui.listeners.ShippingErrorRunnable;

/** Runs shipping UI update on activity UI thread */
public final class ShippingUiHelper {
    /**
     * kind selects the update ShippingErrorRunnable performs. activity must be non-null. runOnUiThread
     * runs the task at once when already on the UI thread and posts it otherwise.
     */
    public final static void postToUi(CommonShippingFragment fragment, Object[] results, int kind, FragmentActivity activity) {
        activity.runOnUiThread(new ShippingErrorRunnable(fragment, results, kind));
    }
}

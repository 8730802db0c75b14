/*
 * Result callback for a shipping fragment request. It passes the fragment, the success flag and
 * the results to UiCallbackTask on the UI thread, and drops them when the fragment has no
 * activity.
 */
package app.ui.listeners;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.UiCallbackTask;
import app.shopify.ResultCallback;

public class ShippingCallback implements ResultCallback {
    public final CommonShippingFragment fragment;

    public ShippingCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new UiCallbackTask(this.fragment, success, results));
        }
    }
}

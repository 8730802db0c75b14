package ui;

import com.belrito.base.fragment.CommonShippingFragment;

import app.callbacks.UiCallbackTask;
import app.shopify.ResultCallback;

/**
 * The shop's local pickup points for the shipping step, handed to its UI thread while it is
 * attached.
 */
public final class LocalPickUpCallback implements ResultCallback {
    public final CommonShippingFragment fragment;

    public LocalPickUpCallback(CommonShippingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new UiCallbackTask(this, success, results));
        }
    }
}

/*
 * Result callback for an order fragment request. It forwards the success flag, the results and the
 * checkout object given at construction to CallbackTask on the UI thread. Results that arrive
 * after the fragment is detached are dropped.
 */
package app.ui.listeners;

import androidx.annotation.Nullable;

import com.belrito.base.fragment.CommonOrderFragment;

import app.callbacks.CallbackTask;
import app.shopify.ResultCallback;

import com.shopify.buy3.b_2.a6_2;

public class OrderCallback implements ResultCallback{
    public final CommonOrderFragment fragment;
    public final a6_2 checkout;

    public OrderCallback(CommonOrderFragment fragment, a6_2 checkout) {
        this.fragment = fragment;
        this.checkout = checkout;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new CallbackTask(this, success, results, this.checkout));
        }
    }
}

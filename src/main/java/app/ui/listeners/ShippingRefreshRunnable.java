/*
 * Runnable for shipping checkout steps, chosen by caseIndex. Case 1 calls the fragment's
 * onShippingConfirmed and is the action of ShippingAlertRunnable case 0's confirm dialog. Every
 * other value re-enables the continue button and hides the checkout activity's progress layout.
 */
package app.ui.listeners;

import android.view.View;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingRefreshRunnable implements Runnable {
    public final int caseIndex;
    public final CommonShippingFragment fragment;

    public ShippingRefreshRunnable(CommonShippingFragment commonShippingFragment, int i) {
        this.caseIndex = i;
        this.fragment = commonShippingFragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            // Cases 0, 2 and default do the same thing. The cast needs the fragment to be attached
            // to a CommonCheckoutActivity.
            case 0:
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 1:
                this.fragment.onShippingConfirmed();
                return;
            case 2:
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
        }
    }
}

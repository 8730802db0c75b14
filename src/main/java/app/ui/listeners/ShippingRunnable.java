/*
 * Runnable for shipping checkout steps, chosen by caseIndex. Case 0 only hides the progress
 * layout. Case 1 shows a confirm dialog that leads to ShippingAlertRunnable case 2, which calls
 * onCheckoutConfirmed. Case 2 calls onAddressConfirmed, and all other values re-enable the
 * continue button and hide the progress layout.
 */
package app.ui.listeners;

import android.view.View;

import app.misc.AlertDialogBuilder;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingRunnable implements Runnable {
    public final int caseIndex;
    public final CommonShippingFragment fragment;

    public ShippingRunnable(CommonShippingFragment commonShippingFragment, int i) {
        this.caseIndex  = i;
        this.fragment   = commonShippingFragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            // Unlike the other cases, case 0 leaves the continue button in its current state.
            case 0: {
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            }
            case 1: {
                CommonShippingFragment commonShippingFragment = fragment;
                // Confirming runs ShippingAlertRunnable case 2, which calls onCheckoutConfirmed on
                // the same fragment.
                new AlertDialogBuilder(commonShippingFragment.getSafeContext()).showConfirmDialog(new ShippingAlertRunnable(commonShippingFragment, 2), true, null);
                return;
            }
            case 2: {
                // Reached from the confirm dialog shown by ShippingAlertRunnable case 1.
                fragment.onAddressConfirmed();
                return;
            }
            // Case 5 is the OK action of ShippingAlertRunnable's last-name warning. Cases 3 to 6
            // and default all re-enable the form the same way.
            case 3:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 4:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 5:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 6:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            default:
                fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
        }
    }
}

/*
 * One runnable class covering several steps of the shipping checkout flow, chosen by caseIndex.
 * Cases 0 and 1 show a confirm dialog whose action is the next step, either a
 * ShippingRefreshRunnable or a ShippingRunnable. Case 2 tells the fragment the checkout was
 * confirmed. Case 4 shows a warning about the address last name, and every other value re-enables
 * the form. This class, ShippingRefreshRunnable and ShippingRunnable hand control to each other
 * through these indexes.
 */
package app.ui.listeners;

import android.view.View;

import app.misc.AlertDialogBuilder;
import com.belrito.R;

import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;

public final class ShippingAlertRunnable implements Runnable {
    /**
     * Only 0, 1, 2 and 4 have behavior of their own; every other value re-enables the continue
     * button and hides the progress layout.
     */
    public final int caseIndex;
    public final CommonShippingFragment fragment;

    public ShippingAlertRunnable(CommonShippingFragment commonShippingFragment, int i) {
        this.caseIndex = i;
        this.fragment = commonShippingFragment;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                CommonShippingFragment shippingFragment = this.fragment;
                // Confirming runs ShippingRefreshRunnable case 1, which calls onShippingConfirmed.
                new AlertDialogBuilder(shippingFragment.getSafeContext()).showConfirmDialog(new ShippingRefreshRunnable(shippingFragment, 1), true, null);
                return;
            }
            case 1: {
                CommonShippingFragment shippingFragment = this.fragment;
                // Confirming runs ShippingRunnable case 2, which calls onAddressConfirmed.
                new AlertDialogBuilder(shippingFragment.getSafeContext()).showConfirmDialog(new ShippingRunnable(shippingFragment, 2), true, null);
                return;
            }
            case 2: {
                this.fragment.onCheckoutConfirmed();
                return;
            }
            // Cases 3, 5, 6 and default are identical: they re-enable the continue button and hide
            // the progress layout so the form can be used again.
            case 3:
                // The activity is cast to CommonCheckoutActivity, so the fragment must be attached
                // to that activity type.
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 4: {
                CommonShippingFragment shippingFragment = this.fragment;
                // The OK action is ShippingRunnable case 5, which re-enables the form after the
                // warning is dismissed.
                new AlertDialogBuilder(shippingFragment.getSafeContext()).showIconAlert(R.drawable.warning_icon,
                                shippingFragment.getString(R.string.alert_title_warning).toUpperCase(),
                                shippingFragment.getString(R.string.checkout_alert_message_adress_last_name_error),
                                shippingFragment.getString(R.string.button_title_ok).toUpperCase(),
                                new ShippingRunnable(shippingFragment, 5),
                                false);
                return;
            }
            case 5:
                this.fragment.continueButton.setEnabled(true);
                ((CommonCheckoutActivity) this.fragment.getActivity()).progressLayout.setVisibility(View.GONE);
                return;
            case 6:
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

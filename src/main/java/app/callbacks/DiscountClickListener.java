/*
 * Handles clicks in the basket's discount area, reading and writing the application-wide
 * discountCode. The field edits and keyboard show and hide act directly on the activity's views.
 * The apply path passes the chosen code to applyDiscount. The remove path runs a checkout GraphQL
 * request whose result returns through BasketRequestCallback.
 */
package app.callbacks;

import android.view.View;

import com.belrito.R;
import app.shopify.CheckoutCallback;
import app.transport.GraphQlQueryWriter;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.util.AppUtil;

/**
 * One listener serves several basket buttons, and the mode chosen at construction decides the
 * action. Mode 0 opens the discount field. Mode 1 applies a discount or reports that none was
 * given. Any other mode removes the checkout's discount code.
 */
public final class DiscountClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonBasketActivity activity;

    public DiscountClickListener(CommonBasketActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.mode;
        CommonBasketActivity commonBasketActivity = this.activity;
        switch (i10) {
            case 0:
                commonBasketActivity.discountLayout.setVisibility(View.VISIBLE);
                // The field is cleared before prefilling, so no stale entry remains when no code
                // is stored. With a stored code, the cursor is moved to its end.
                commonBasketActivity.discountInput.setText("");
                commonBasketActivity.discountInput.requestFocus();
                if (BelritoApplication.instance.discountCode != null && !BelritoApplication.instance.discountCode.isEmpty()) {
                    commonBasketActivity.discountInput.setText(BelritoApplication.instance.discountCode);
                    commonBasketActivity.discountInput.setSelection(commonBasketActivity.discountInput.getText().length());
                }
                AppUtil.showKeyboard(commonBasketActivity);
                return;
            case 1:
                AppUtil.hideKeyboard(commonBasketActivity);
                // The apply button and the field are disabled before any branch runs; the
                // empty-code alert's OK (BasketTask mode 1) or the discount's outcome enables them.
                commonBasketActivity.discountApplyButton.setEnabled(false);
                commonBasketActivity.discountInput.setEnabled(false);
                // Non-empty text in a visible field is saved as the discount code and applied. The
                // outer test already required text, so the inner empty-text test never holds and
                // the typed text is what gets used.
                if (!String.valueOf(commonBasketActivity.discountInput.getText()).isEmpty() && commonBasketActivity.discountLayout.getVisibility() == View.VISIBLE) {
                    String f10 = BelritoApplication.instance.discountCode;
                    if (String.valueOf(commonBasketActivity.discountInput.getText()).isEmpty() && f10 != null && !f10.isEmpty()) {
                        f10 = BelritoApplication.instance.discountCode;
                    } else {
                        f10 = String.valueOf(commonBasketActivity.discountInput.getText());
                    }
                    BelritoApplication.instance.discountCode = f10;
                    commonBasketActivity.applyDiscount(f10, false);
                    return;
                }
                // Reached with empty text or a hidden field. A visible field or no stored code
                // shows the empty-discount alert. For example, a hidden field with a stored code
                // falls through and reapplies it, while a visible empty field gets the alert.
                String str = BelritoApplication.instance.discountCode;
                if (commonBasketActivity.discountLayout.getVisibility() == View.VISIBLE || str == null || str.isEmpty()) {
                    commonBasketActivity.runOnUiThread(new BasketUpdateRunnable(commonBasketActivity, 0));
                    return;
                }
                String f102 = BelritoApplication.instance.discountCode;
                // On this path an empty field with a stored code reuses the stored code, and any
                // text left in the hidden field replaces it.
                if (String.valueOf(commonBasketActivity.discountInput.getText()).isEmpty() && f102 != null && !f102.isEmpty()) {
                    f102 = BelritoApplication.instance.discountCode;
                } else {
                    f102 = String.valueOf(commonBasketActivity.discountInput.getText());
                }
                BelritoApplication.instance.discountCode = f102;
                commonBasketActivity.applyDiscount(f102, false);
                return;
            default:
                // Progress is shown before any check. Offline and missing-client cases report
                // failure straight to BasketRequestCallback.onResult, the offline case with the
                // no-internet message as its only argument.
                commonBasketActivity.progressLayout.setVisibility(View.VISIBLE);
                BasketRequestCallback basketRequestCallback = new BasketRequestCallback(commonBasketActivity, 1);
                if (!AppUtil.isNetworkAvailable(commonBasketActivity)) {
                    basketRequestCallback.onResult(false, new Object[]{BelritoApplication.instance.getResources().getString(R.string.application_alert_message_no_internet_content)});
                    return;
                } else if (BelritoApplication.instance.getGraphClient() == null) {
                    basketRequestCallback.onResult(false, new Object[0]);
                    return;
                } else {
                    // The same query object goes to CheckoutCallback together with the request
                    // callback and the value 12.
                    com.shopify.buy3.b_2.t5_2 query = com.shopify.buy3.b_2.a(GraphQlQueryWriter.THIRD);
                    ((s9.e_2) BelritoApplication.instance.getGraphClient().b(query)).d(new CheckoutCallback(query, basketRequestCallback, 12));
                    return;
                }
        }
    }
}

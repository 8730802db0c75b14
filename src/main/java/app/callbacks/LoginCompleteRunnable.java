/*
 * Finishes a login attempt on the UI thread and picks the next screen. Mode 0 continues toward
 * checkout only on success. Any other mode always hides progress, opens a screen and finishes the
 * activity.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonWebCheckoutActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AppUtil;

public final class LoginCompleteRunnable implements Runnable {
    public final int mode;
    public final CommonLoginActivity activity;
    public final boolean flag;

    public LoginCompleteRunnable(CommonLoginActivity commonLoginActivity, boolean z10, int i10) {
        this.mode = i10;
        this.activity = commonLoginActivity;
        this.flag = z10;
    }

    @Override
    public final void run() {
        int i10 = this.mode;
        CommonLoginActivity commonLoginActivity = this.activity;
        boolean z10 = this.flag;
        switch (i10) {
            case 0:
                // Progress is hidden in every mode-0 case, but only a true flag
                // navigates and finishes.
                commonLoginActivity.progressView.setVisibility(View.GONE);
                if (z10) {
                    // When web checkout is in use, the web checkout screen always opens; otherwise
                    // isFromCheckout chooses between web checkout and address selection.
                    if (AppUtil.usesWebCheckout()) {
                        commonLoginActivity.startActivity(new Intent(commonLoginActivity, CommonWebCheckoutActivity.class));
                    } else {
                        commonLoginActivity.startActivity(commonLoginActivity.isFromCheckout ? new Intent(commonLoginActivity, CommonWebCheckoutActivity.class) : new Intent(commonLoginActivity, CommonChooseAdressActivity.class));
                    }
                    // Finishing removes the login screen from the back stack once the next screen
                    // starts.
                    commonLoginActivity.finish();
                    return;
                }
                return;
            default:
                // Other modes have three outcomes. A false flag opens the message screen with type
                // main. A true flag with an empty basket does the same and adds productId when it
                // is non-empty. A true flag with items in the basket opens home instead.
                if (!z10) {
                    commonLoginActivity.progressView.setVisibility(View.GONE);
                    Intent intent = new Intent(commonLoginActivity, MessageScreenActivity.class);
                    intent.putExtra("type", "main");
                    commonLoginActivity.startActivity(intent);
                    commonLoginActivity.finish();
                    return;
                } else if (BelritoApplication.instance.getBasketQuantities().size() <= 0) {
                    commonLoginActivity.progressView.setVisibility(View.GONE);
                    Intent intent2 = new Intent(commonLoginActivity, MessageScreenActivity.class);
                    intent2.putExtra("type", "main");
                    if (!TextUtils.isEmpty(commonLoginActivity.productId)) {
                        intent2.putExtra("productId", commonLoginActivity.productId);
                    }
                    commonLoginActivity.startActivity(intent2);
                    commonLoginActivity.finish();
                    return;
                } else {
                    commonLoginActivity.progressView.setVisibility(View.GONE);
                    AppUtil.openHome(commonLoginActivity);
                    commonLoginActivity.finish();
                    return;
                }
        }
    }
}

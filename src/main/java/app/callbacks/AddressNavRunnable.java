/*
 * Runs one of two UI actions on the address screen, chosen by flag. Flag 0 hides the loading
 * state; any other value opens the checkout screen and waits for its result.
 */
package app.callbacks;

import android.content.Intent;

import com.belrito.R;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtil;

import java.util.Objects;

/**
 * a runnable that either hides the loading state of the address screen or opens the checkout
 */
public final class AddressNavRunnable implements Runnable {

    public final CommonChooseAdressActivity activity;

    /**
     * 0 selects hideLoading; any other value selects navigation to the checkout screen.
     */
    public final int flag;

    public AddressNavRunnable(CommonChooseAdressActivity commonChooseAdressActivity, int i) {
        this.flag = i;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void run() {
        switch (this.flag) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.hideLoading();
                return;
            default:
                CommonChooseAdressActivity commonChooseAdressActivity2 = this.activity;
                Objects.requireNonNull(commonChooseAdressActivity2);
                // The checkout activity class is looked up by the key "checkout"; by Android's
                // rules, its result comes back to this activity tagged with request code 600,
                // alongside the extra "from" = "address".
                Class C = AppUtil.getActivityClass("checkout", false);
                commonChooseAdressActivity2.startActivityForResult(new Intent(commonChooseAdressActivity2, C).putExtra("from", "address"), 600);
                // Android applies this fade-in and slide-out-left pair only when it is called
                // right after starting the activity.
                commonChooseAdressActivity2.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left);
                return;
        }
    }
}

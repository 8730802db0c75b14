/*
 * Switches the address screen into or out of its busy state. Flag 0 disables the continue button
 * and shows the progress view; any other value calls hideLoading.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * a runnable that shows or hides the loading state of the address screen
 */
public final class AddressViewRunnable implements Runnable {

    public final CommonChooseAdressActivity activity;

    public final int flag;

    public AddressViewRunnable(CommonChooseAdressActivity commonChooseAdressActivity, int i) {
        this.flag = i;
        this.activity = commonChooseAdressActivity;
    }

    @Override
    public final void run() {
        // Both branches touch views, so Android requires this to run on the UI thread, for example
        // through runOnUiThread.
        switch (this.flag) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                commonChooseAdressActivity.continueButton.setEnabled(false);
                commonChooseAdressActivity.progressView.setVisibility(View.VISIBLE);
                return;
            default:
                CommonChooseAdressActivity commonChooseAdressActivity2 = this.activity;
                commonChooseAdressActivity2.hideLoading();
                return;
        }
    }
}

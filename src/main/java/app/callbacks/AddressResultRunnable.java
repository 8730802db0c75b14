package app.callbacks;

import com.belrito.R;
import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.Locale;

import app.misc.AlertDialogBuilder;

/**
 * Runs on the address screen's UI thread after an address request. Steps 0, 1 and 2 are the
 * failed steps of saving an address (creating it, storing it on the checkout, recreating the
 * checkout): the store's message, or a general one when none came, is shown and the screen leaves
 * its loading state. Step 3 hands loaded addresses to the screen.
 */
public final class AddressResultRunnable implements Runnable {
    public final CommonChooseAdressActivity activity;
    public final Object[] results;
    public final int step;

    public AddressResultRunnable(CommonChooseAdressActivity activity, Object[] results, int step) {
        this.activity = activity;
        this.results = results;
        this.step = step;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:
            case 1:
            case 2: {
                String message = results != null && results.length > 0 && results[0] != null
                        ? String.valueOf(results[0])
                        : activity.getString(R.string.ann_error_has_occured);
                new AlertDialogBuilder(activity).showMessage(message,
                        activity.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
                activity.hideLoading();
                return;
            }
            default:
                // Step 3: the customer's default address or saved addresses were loaded.
                activity.onAddressesLoaded(results);
                return;
        }
    }
}

package app.ui.listeners;

import com.belrito.R;
import com.belrito.base.fragment.CommonShippingFragment;

import java.util.Locale;

import app.misc.AlertDialogBuilder;

/**
 * A shipping step failed: kind 4 the shipping line update, 6 the shipping address, 9 the
 * checkout, 11 the chosen shipping rate. Runs on the UI thread of the fragment's activity. The
 * store's message, or a general one when none came, is shown; its OK button gives the screen back
 * (continue enabled, progress hidden) for another try.
 */
public final class ShippingErrorRunnable implements Runnable {
    public final CommonShippingFragment fragment;
    public final Object[] results;
    public final int kind;

    public ShippingErrorRunnable(CommonShippingFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        String message = results != null && results.length > 0 && results[0] != null
                ? String.valueOf(results[0])
                : fragment.getString(R.string.ann_error_has_occured);
        new AlertDialogBuilder(fragment.getActivity()).showMessage(message,
                fragment.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()),
                new ShippingRunnable(fragment, 3), false);
    }
}

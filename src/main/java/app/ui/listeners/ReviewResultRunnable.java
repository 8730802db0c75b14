package app.ui.listeners;

import android.view.View;

import com.belrito.R;
import com.belrito.base.fragment.CommonReviewFragment;

import java.util.Locale;

import app.misc.AlertDialogBuilder;

/**
 * A review request ended; runs on the UI thread of the fragment's activity. Kinds 1 and 3 are
 * failures: the warning shows the service's message, or a general one when none came, and the
 * review can be sent again (submit enabled, progress hidden).
 */
public final class ReviewResultRunnable implements Runnable {
    public final CommonReviewFragment fragment;
    public final Object[] results;
    public final int kind;

    public ReviewResultRunnable(CommonReviewFragment fragment, Object[] results, int kind) {
        this.fragment = fragment;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            case 3: {
                String message = results != null && results.length > 0 && results[0] != null
                        ? String.valueOf(results[0])
                        : fragment.getString(R.string.ann_error_has_occured);
                new AlertDialogBuilder(fragment.getActivity()).showIconAlert(R.drawable.warning_icon,
                        fragment.getString(R.string.alert_title_warning).toUpperCase(Locale.getDefault()), message,
                        fragment.getString(R.string.button_title_ok).toUpperCase(Locale.getDefault()), null, false);
                fragment.submitButton.setEnabled(true);
                fragment.progressLayout.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}

/*
 * Result callback for a shipping fragment request. It hands the results and the dialog given at
 * construction to DispatchTask on the UI thread; the success flag is not passed on.
 */
package app.ui.listeners;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.belrito.base.fragment.CommonShippingFragment;

import app.belrito.task.DispatchTask;
import app.shopify.ResultCallback;

public class DialogCallback implements ResultCallback {
    public final CommonShippingFragment fragment;
    public final AlertDialog dialog;
    public DialogCallback(CommonShippingFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        // A detached fragment has no activity, and the result is then dropped.
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new DispatchTask(this, results, this.dialog));
        }
    }
}

/*
 * Runs a saved address's actions on the address screen as one Runnable that is created again for
 * each stage. Mode 0 shows a two-item dialog, builds a customer address mutation from the stored
 * Shopify token and the address id, shows the progress view and sends the mutation. The request's
 * callback posts a new instance for the same adapter and address, in mode 1 or 2, to the UI
 * thread. Mode 1 hides the progress view itself; mode 2 leaves that to hideLoading.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.activity.CommonChooseAdressActivity;

import app.misc.AlertDialogBuilder;
import app.shopify.CustomerAddressMutation;
import app.shopify.ShopifyRequests;

/**
 * A saved address's actions. Mode 0 offers them (make it the default address, delete it) and sends
 * the chosen one; mode 1 follows its success (the addresses load again), mode 2 its failure (an
 * alert).
 */
public final class AddressActionTask implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final com.shopify.buy3.b_2.w4_2 address;
    public final int mode;

    public AddressActionTask(CommonChooseAdressActivity.AddressAdapter adapter, com.shopify.buy3.b_2.w4_2 address, int mode) {
        this.adapter = adapter;
        this.address = address;
        this.mode = mode;
    }

    @Override
    public void run() {
        CommonChooseAdressActivity activity = adapter.activity;
        switch (mode) {
            case 0: {
                String[] actions = {activity.getString(R.string.address_set_default), activity.getString(R.string.address_delete)};
                new AlertDialog.Builder(activity).setItems(actions, (dialog, which) -> {
                    String token = BelritoApplication.instance.preferences.getString("shopifyToken", "");
                    // which is the index into actions, so 0 means make default. The two
                    // constructors differ only in argument order: token first for make default,
                    // address id first for delete.
                    CustomerAddressMutation mutation = which == 0 ? new CustomerAddressMutation(token, address.getId())
                            : new CustomerAddressMutation(address.getId(), token);
                    activity.progressView.setVisibility(View.VISIBLE);
                    // The result may arrive off the UI thread, so the follow-up is posted with
                    // runOnUiThread. It reuses this task's adapter and address, with mode 1 on
                    // success and 2 on failure.
                    ShopifyRequests.executeMutation(com.shopify.buy3.b_2.a(mutation), (success, results) ->
                            activity.runOnUiThread(new AddressActionTask(adapter, address, success ? 1 : 2)));
                }).show();
                return;
            }
            case 1:
                activity.progressView.setVisibility(View.GONE);
                // Loading again shows the new default address, or drops the deleted one.
                activity.loadAddresses();
                return;
            default:
                activity.hideLoading();
                new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.ann_error_has_occured),
                        activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
        }
    }
}

/*
 * Handles a tap on an address row in the address-choosing screen, taking one of two branches by
 * the mode given at construction. Mode 0 opens the checkout screen with the address attached, and
 * every other mode posts an AddressActionTask for the same adapter and address onto the UI thread.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtil;

public final class AddressEditClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final com.shopify.buy3.b_2.w4_2 address;

    public AddressEditClickListener(CommonChooseAdressActivity.AddressAdapter addressAdapter, com.shopify.buy3.b_2.w4_2 address, int n) {
        this.mode = n;
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 has a case, so any other value falls out of the switch to the code below it.
        switch (this.mode) {
            case 0: {
                CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
                com.shopify.buy3.b_2.w4_2 address = this.address;
                Intent intent = new Intent(addressAdapter.activity, AppUtil.getActivityClass("checkout", false)).putExtra("address", address).putExtra("from", "addressEdit");
                // The from value is null-checked first, and only when it equals MY_ACCOUNT does
                // the checkout screen also get fromAccount set to true.
                if (addressAdapter.activity.from != null && addressAdapter.activity.from.equals("MY_ACCOUNT")) {
                    intent.putExtra("fromAccount", true);
                }
                addressAdapter.activity.startActivity(intent);
                return;
            }
        }
        CommonChooseAdressActivity.AddressAdapter addressAdapter = this.adapter;
        com.shopify.buy3.b_2.w4_2 address = this.address;
        addressAdapter.activity.runOnUiThread(new AddressActionTask(addressAdapter, address, 0));
    }
}

/*
 * Runs a chain of Shopify graph calls for the address screen, one step per action code. Steps 0
 * and 1 each build the AddressLoadCallback for the next step with a higher code. Step 0 copies the
 * fields of the result object into a new input object and sends an address mutation through the
 * graph client. Step 1 stores what the mutation returns as the checkout's shipping address, then
 * either continues at once or rebuilds the checkout. Step 2 continues once that rebuild reports
 * back. The activity and the id string pass unchanged through every step.
 */
package app.callbacks;

import app.shopify.CheckoutCallback;
import app.shopify.CheckoutHelper;
import app.shopify.ResultCallback2;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;

import java.util.Objects;

/**
 * callbacks chained while saving an address: the address is created, stored and the screen then continues
 */
public final class AddressLoadCallback implements ResultCallback2 {

    /**
     * Which step this instance handles: 0 sends the address mutation, 1 stores its answer, and any
     * other value finishes after checkout creation.
     */
    public final int action;

    /**
     * Carried unchanged through every step and finally handed to continueWithAddress.
     */
    public final String id;

    public final CommonChooseAdressActivity activity;


    public AddressLoadCallback(CommonChooseAdressActivity commonChooseAdressActivity, String str, int i) {
        this.action = i;
        this.activity = commonChooseAdressActivity;
        this.id = str;
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        switch (this.action) {
            case 0:
                CommonChooseAdressActivity commonChooseAdressActivity = this.activity;
                String str = this.id;
                Objects.requireNonNull(commonChooseAdressActivity);
                if (z) {
                    // On success, objArr[0] must be this type; its values are copied one by one
                    // into the new input object below, and any other type fails with
                    // ClassCastException.
                    com.shopify.buy3.b_2.w4_2 shopifyShippingRate = (com.shopify.buy3.b_2.w4_2) objArr[0];
                    // Built before the request is sent, so the mutation's answer reaches step 1
                    // with the same activity and id.
                    AddressLoadCallback addressLoadCallback = new AddressLoadCallback(commonChooseAdressActivity, str, 1);
                    com.shopify.buy3.b_2.z4_2 j = new com.shopify.buy3.b_2.z4_2();
                    j.b(shopifyShippingRate.l());
                    j.c(shopifyShippingRate.m());
                    j.d(shopifyShippingRate.n());
                    j.f(shopifyShippingRate.p());
                    j.e(shopifyShippingRate.o());
                    j.g(shopifyShippingRate.r());
                    j.h(shopifyShippingRate.s());
                    j.j(shopifyShippingRate.v());
                    j.k(shopifyShippingRate.w());
                    j.i(shopifyShippingRate.u());
                    // CheckoutHelper turns the filled input object into the mutation that the
                    // graph client sends.
                    com.shopify.buy3.b_2.t5_2 checkout = CheckoutHelper.createAddressMutation(j);
                    r9.j_2 b10 = BelritoApplication.instance.getGraphClient().b(checkout);
                    // The CheckoutCallback takes the mutation, the step-1 callback and code 6, and
                    // is registered on the call the client returns.
                    CheckoutCallback callback = new CheckoutCallback(checkout, addressLoadCallback, 6);
                    ((s9.e_2) b10).d(callback);
                    return;
                }
                // Each step reports failure on the UI thread; the last argument (0, 1, 2) tells
                // AddressResultRunnable which step failed.
                commonChooseAdressActivity.runOnUiThread(new AddressResultRunnable(commonChooseAdressActivity, objArr, 0));
                return;
            case 1:
                CommonChooseAdressActivity commonChooseAdressActivity2 = this.activity;
                String str2 = this.id;
                Objects.requireNonNull(commonChooseAdressActivity2);
                if (z) {
                    // The returned object is stored as the shipping address in the
                    // application-wide checkout data before the branch, so both paths below see
                    // it.
                    BelritoApplication.instance.checkoutData.setShippingAddress((com.shopify.buy3.b_2.w4_2) objArr[0]);
                    // When needsCheckoutUpdate is false the chain ends here; otherwise the old
                    // checkout is cleared, a new one is created, and step 2 runs only when
                    // createCheckout reports back.
                    if (!commonChooseAdressActivity2.needsCheckoutUpdate()) {
                        commonChooseAdressActivity2.continueWithAddress(str2);
                        return;
                    }
                    CheckoutHelper.clearCheckout();
                    CheckoutHelper.createCheckout(commonChooseAdressActivity2, new AddressLoadCallback(commonChooseAdressActivity2, str2, 2));
                    return;
                }
                commonChooseAdressActivity2.runOnUiThread(new AddressResultRunnable(commonChooseAdressActivity2, objArr, 1));
                return;
            // Step 2 and any unknown action code: the checkout rebuild's result decides between
            // continuing with the id and reporting failure with code 2.
            default:
                CommonChooseAdressActivity commonChooseAdressActivity3 = this.activity;
                String str3 = this.id;
                if (z) {
                    commonChooseAdressActivity3.continueWithAddress(str3);
                    return;
                } else {
                    commonChooseAdressActivity3.runOnUiThread(new AddressResultRunnable(commonChooseAdressActivity3, objArr, 2));
                    return;
                }
        }
    }
}

package app.shopify;

import app.graphql.ResponseData;
import app.graphql.ResponseError;
import app.result.CallResult;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.p0_2;
import com.shopify.buy3.b_2.s5_2;

import java.util.List;

/**
 * Mode 0 stores the returned checkout. Mode 1 reports the first GraphQL error, and other modes
 * report the first checkoutUserErrors entry.
 */
public final class CheckoutTask implements Runnable {

    public final int mode;
    public final ResultCallback2 listener;
    public final CallResult result;

    public CheckoutTask(ResultCallback2 listener, CallResult result, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.result = result;
    }

    public CheckoutTask(CallResult result, ResultCallback2 listener) {
        mode = 0;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (result instanceof CallResult.Success) {
                    CallResult.Success typed = (CallResult.Success) result;
                    ResponseData p = typed.response.data;
                    // Each link is null-checked, so a missing data, n() or "checkout" answers
                    // false instead of throwing.
                    if (p != null && ((s5_2) p).n() != null &&
                            ((s5_2) typed.response.data).n().c("checkout") != null) {
                        // The app-wide checkout is replaced before listener hears true, so the
                        // listener already sees the new checkout.
                        BelritoApplication.instance.checkout =
                                (p0_2) ((s5_2) typed.response.data).n().c("checkout");
                        listener.onResult(true);
                    } else {
                        listener.onResult(false);
                    }
                } else {
                    listener.onResult(false);
                }
                break;
            case 1: {
                // Mode 1 needs a Success with at least one error. Otherwise the cast or get(0)
                // throws.
                ResponseError error = (ResponseError) ((CallResult.Success) result).response.errors.get(0);
                listener.onResult(false, error.message);
                break;
            }
            default: {
                // This mode needs a Success whose checkoutUserErrors list is non-empty. Only the
                // first entry's l() is passed.
                f2_2 error =
                        (f2_2) ((List)
                                ((s5_2) ((CallResult.Success) result).response.data).o()
                                        .c("checkoutUserErrors")).get(0);
                listener.onResult(false, error.l());
                break;
            }
        }
    }
}

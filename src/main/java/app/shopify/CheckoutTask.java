/*
 * Runs on a stored result and reports to a ResultCallback2, with the mode choosing how. Mode 0
 * stores the response's "checkout" entry on the application instance and reports true only when
 * that entry exists. Mode 1 reports false with the first entry of the result's a.c list. Any other
 * mode reports false with the l() value of the first "checkoutUserErrors" entry.
 */
package app.shopify;


import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.f2_2;
import com.shopify.buy3.b_2.p0_2;
import com.shopify.buy3.b_2.s5_2;

import java.util.List;

public final class CheckoutTask implements Runnable {

    /**
     * Set by the constructor; the two-argument constructor always uses 0.
     */
    public final int mode;
    public final ResultCallback2 listener;
    public final r9.b_2 result;

    public CheckoutTask(ResultCallback2 listener, r9.b_2 result, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.result = result;
    }

    public CheckoutTask(r9.b_2 result, ResultCallback2 listener) {
        mode = 0;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // A wrong result type, a null payload, a null n() or a missing "checkout" entry
                // each end in onResult(false), so each run calls the listener exactly once.
                if (result instanceof r9.b_2.b_3) {
                    r9.b_2.b_3 typed = (r9.b_2.b_3) result;
                    u9.a_2 p = typed.a.b;
                    if (p != null && ((s5_2) p).n() != null &&
                            ((s5_2) typed.a.b).n().c("checkout") != null) {
                        BelritoApplication.instance.checkout =
                                (p0_2) ((s5_2) typed.a.b).n().c("checkout");
                        listener.onResult(true);
                    } else {
                        listener.onResult(false);
                    }
                } else {
                    listener.onResult(false);
                }
                break;
            case 1: {
                // Only the first error is passed on, as a second argument after false.
                u9.d_2 error = (u9.d_2) ((r9.b_2.b_3) result).a.c.get(0);
                listener.onResult(false, error.a);
                break;
            }
            default: {
                f2_2 error =
                        (f2_2) ((List)
                                ((s5_2) ((r9.b_2.b_3) result).a.b).o()
                                        .c("checkoutUserErrors")).get(0);
                listener.onResult(false, error.l());
                break;
            }
        }
    }
}

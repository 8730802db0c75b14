package app.shopify;

import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2;

import java.util.List;

import app.belrito.task.DispatchTask;
import app.misc.AppSessionHolder;
import app.misc.BooleanCallback;
import app.model.StoreUser;
import io.realm.n0_2;
import kotlin.Unit;

/**
 * The account screens' Storefront calls: customer mutations (sign-up, password recovery, profile
 * update) and the session check that renews the customer access token before it runs out.
 */
public final class CustomerRequests {

    private CustomerRequests() {
    }

    /**
     * Sends a customer mutation whose payload is the root field field. The callback gets, on the
     * client's thread, true with the payload's customer (null when not asked for), or false with
     * the first error message, if any.
     */
    public static void send(b_2.t5_2 mutation, String field, String operation, ResultCallback2 callback) {
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(response -> {
            r9.b_2 result = (r9.b_2) response;
            if (!(result instanceof r9.b_2.b_3)) {
                ErrorReporter.report(mutation, result, "Shopify", operation, null);
                callback.onResult(false, ((r9.b_2.a_2) result).a.getMessage());
                return Unit.INSTANCE;
            }
            r9.g_2 answer = ((r9.b_2.b_3) result).a;
            u9.a_2 payload = answer.b == null ? null : (u9.a_2) answer.b.c(field);
            if (answer.a || payload == null) {
                ErrorReporter.report(mutation, result, "Shopify", operation, null);
                callback.onResult(false, answer.c.isEmpty() ? null : ((u9.d_2) answer.c.get(0)).a);
                return Unit.INSTANCE;
            }
            List<?> errors = (List<?>) payload.c("customerUserErrors");
            if (errors != null && !errors.isEmpty()) {
                callback.onResult(false, ((b_2.t3_2) errors.get(0)).l());
            } else {
                callback.onResult(true, payload.c("customer"));
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * The session check before a customer call: a customer access token that runs out within 30
     * minutes is renewed first. holder learns, on the main thread, whether a valid token is kept.
     */
    public static void checkSession(BooleanCallback holder) {
        StoreUser user = AppSessionHolder.getCurrentUser(n0_2.b0());
        if (user == null || user.getTokenExpiry() == null
                || user.getTokenExpiry().getTime() >= System.currentTimeMillis() + 1800000L) {
            holder.onResult2(user != null); // a guest has no session
            return;
        }
        b_2.t5_2 mutation = CheckoutHelper.renewMutation(user.getCustomerToken());
        BooleanResultCallback callback = new BooleanResultCallback(holder);
        ((s9.e_2) BelritoApplication.instance.getGraphClient().b(mutation)).d(response -> {
            new Handler(Looper.getMainLooper()).post(new DispatchTask((r9.b_2) response, callback, mutation));
            return Unit.INSTANCE;
        });
    }
}

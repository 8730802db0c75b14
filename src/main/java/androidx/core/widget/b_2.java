package androidx.core.widget;

import android.app.Activity;
import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.callbacks.ScriptResultCallback;
import app.misc.AlertDialogBuilder;
import app.misc.NavigableCartWebViewClient;
import app.shopify.StartupManager;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class b_2 implements Runnable {

    /**
     * 0: run the wrapped Runnable, 1: start a StartupManager again, 2: the order screen of a
     * NavigableCartWebViewClient, 3: continue the address screen's checkout page once the pick-up script has
     * run, 4: drop an automatic showcase whose collection has no products, 5: close the dialog whose
     * link was opened, 6: a footer page started loading.
     */
    public final int kind;
    public final Object target;

    public b_2(Runnable action) {
        this.kind = 0;
        this.target = action;
    }

    public b_2(StartupManager manager) {
        this.kind = 1;
        this.target = manager;
    }

    public b_2(NavigableCartWebViewClient client) {
        this.kind = 2;
        this.target = client;
    }

    public b_2(ScriptResultCallback callback) {
        this.kind = 3;
        this.target = callback;
    }

    public b_2(AlertDialogBuilder builder) {
        this.kind = 5;
        this.target = builder;
    }

    public b_2(String showcaseId) {
        this.kind = 4;
        this.target = showcaseId;
    }

    public b_2(app.ui.listeners.FooterWebViewClient client) {
        this.kind = 6;
        this.target = client;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                ((app.ui.listeners.FooterWebViewClient) target).fragment.progressBar.setVisibility(android.view.View.VISIBLE);
                break;
            }
            case 0: {
                ((Runnable) target).run();
                break;
            }
            case 1: {
                // Retry: startInit checks the network again before authenticating.
                ((StartupManager) target).startInit();
                break;
            }
            case 5: {
                // The link of the dialog has opened: the dialog closes.
                ((AlertDialogBuilder) target).dialog.dismiss();
                break;
            }
            case 3: {
                // With pick-up chosen, the contact step is submitted; the client then sees the
                // next step load.
                ((ScriptResultCallback) target).client.webClient.activity.webView.evaluateJavascript(
                        "document.querySelector(\"#continue_button\").click()", null);
                break;
            }
            case 4: {
                // An empty showcase is not shown on the home screen.
                io.realm.n0_2 realm = io.realm.n0_2.b0();
                io.realm.RealmQuery<app.model.Showcase> query = new io.realm.RealmQuery<>(realm, app.model.Showcase.class);
                query.b("id", (String) target);
                app.model.Showcase empty = query.d();
                if (empty != null) {
                    realm.beginTransaction();
                    empty.gc();
                    realm.commitTransaction();
                }
                break;
            }
            default: {
                // The placed order ends the cart: the app's checkout (and its stored id) and the cart
                // are cleared, as the card payment does; the web screen closes and the order screen opens.
                Activity activity = ((NavigableCartWebViewClient) target).activity;
                app.shopify.CheckoutHelper.clearCheckout();
                BelritoApplication.instance.clearCart();
                BelritoApplication.instance.refreshBasket();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                Intent intent = new Intent(activity, AppUtil.getActivityClass(AppUtil.getOrderScreenName(), true));
                intent.putExtra("from", BelritoApplication.instance.reviewOrder.booleanValue() ? "review" : "order");
                activity.startActivity(intent);
                break;
            }
        }
    }
}

package androidx.appcompat.widget;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.util.AppUtil;

import app.misc.AlertDialogBuilder;
import app.misc.CartWebViewClient;
import app.misc.NavigableCartWebViewClient;
import app.shopify.StartupManager;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: startup completion of a StartupManager, 1: open a URL, 2: the order screen of a
     * CartWebViewClient, 3: the Alipay reset of a NavigableCartWebViewClient, 4: close the screen of an
     * AlertDialogBuilder whose dialog has gone, 5: the new customer of a CommonSignUpActivity, 6: the
     * chosen pickup point in the address screen's checkout page, 7: submitting the shipping step's
     * checkout page, 8: the customizer closed with result 1004 after an error, 9: a chat scrolled to
     * its latest message.
     */
    public final int kind;
    public final Object target;

    public a_2(StartupManager manager) {
        this.kind = 0;
        this.target = manager;
    }

    public a_2(String url) {
        this.kind = 1;
        this.target = url;
    }

    public a_2(CartWebViewClient client) {
        this.kind = 2;
        this.target = client;
    }

    public a_2(NavigableCartWebViewClient client) {
        this.kind = 3;
        this.target = client;
    }

    public a_2(AlertDialogBuilder holder) {
        this.kind = 4;
        this.target = holder;
    }

    public a_2(CommonSignUpActivity activity) {
        this.kind = 5;
        this.target = activity;
    }

    public a_2(app.callbacks.CheckoutAddressWebClient.PickupClickCallback callback) {
        this.kind = 6;
        this.target = callback;
    }

    public a_2(app.ui.listeners.ScriptResultCallback callback) {
        this.kind = 7;
        this.target = callback;
    }

    public a_2(com.belrito.base.activity.CustomizeProductDetailActivity activity) {
        this.kind = 8;
        this.target = activity;
    }

    public a_2(com.belrito.base.activity.chat.ChatScreen screen) {
        this.kind = 9;
        this.target = screen;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                // The chat shows its latest message.
                com.belrito.base.activity.chat.ChatScreen screen = (com.belrito.base.activity.chat.ChatScreen) target;
                if (screen.messageAdapter.getItemCount() > 0) {
                    screen.messageList.scrollToPosition(screen.messageAdapter.getItemCount() - 1);
                }
                break;
            }
            case 8: {
                Activity activity = (Activity) target;
                activity.setResult(1004, activity.getIntent());
                activity.finish();
                break;
            }
            case 0: {
                StartupManager manager = (StartupManager) target;
                // The home screen opens once no section is pending any more.
                if (manager.loadedSections != null && manager.loadedSections.size() < 1) {
                    manager.launchHomeScreen();
                }
                break;
            }
            case 1: {
                // Opened outside the app, from the application context.
                AppUtil.openUrl(BelritoApplication.instance, (String) target);
                break;
            }
            case 2: {
                ((CartWebViewClient) target).goToOrderScreen();
                break;
            }
            case 3: {
                // Alipay links launch externally again.
                ((NavigableCartWebViewClient) target).alipayRedirect = false;
                break;
            }
            case 5: {
                ((CommonSignUpActivity) target).onSignedUp();
                break;
            }
            case 6: {
                // With pickup on, the chosen point is picked in the page; the script's result
                // then submits the step.
                app.callbacks.CheckoutAddressWebClient.PickupClickCallback callback =
                        (app.callbacks.CheckoutAddressWebClient.PickupClickCallback) target;
                callback.webClient.activity.webView.evaluateJavascript(com.belrito.base.adapter.LocalPickUpAdapter.chosenPointScript(),
                        new app.callbacks.ScriptResultCallback(callback));
                break;
            }
            case 7: {
                ((app.ui.listeners.ScriptResultCallback) target).owner.client.fragment.checkoutWebView
                        .evaluateJavascript("document.querySelector(\"#continue_button\").click()", null);
                break;
            }
            default: {
                // Posted once the dialog is dismissed, so the screen closes with no dialog on it.
                ((Activity) ((AlertDialogBuilder) target).context).finish();
                break;
            }
        }
    }
}

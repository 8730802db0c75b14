package androidx.appcompat.widget;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AppUtil;

import app.misc.AlertDialogBuilder;
import app.misc.CartWebViewClient;
import app.misc.CartWebViewClient2;
import app.shopify.StartupManager;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: startup completion of a StartupManager, 1: open a URL, 2: the order screen of a
     * CartWebViewClient, 3: the Alipay reset of a CartWebViewClient2, 4: close the screen of an
     * AlertDialogBuilder whose dialog has gone.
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

    public a_2(CartWebViewClient2 client) {
        this.kind = 3;
        this.target = client;
    }

    public a_2(AlertDialogBuilder holder) {
        this.kind = 4;
        this.target = holder;
    }

    @Override
    public void run() {
        switch (kind) {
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
                ((CartWebViewClient2) target).alipayRedirect = false;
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

/*
 * Opens a fixed web address through AppUtil.openUrl, then finishes StartupManager.appContext,
 * which must hold an Activity or the cast throws.
 */
package app.shopify;

import android.app.Activity;

import com.belrito.base.util.AppUtil;

public final class OpenWebsiteRunnable implements Runnable {
    public static final OpenWebsiteRunnable INSTANCE = new OpenWebsiteRunnable();

    @Override
    public final void run() {
        AppUtil.openUrl(StartupManager.appContext, "https://home.example");
        ((Activity) StartupManager.appContext).finish();
    }
}

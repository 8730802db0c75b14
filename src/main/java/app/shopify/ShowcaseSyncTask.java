/*
 * Runs a startup step for the manager, picked by mode. Mode 0 inspects the stored menu categories:
 * when the first one has type PAGE, it either marks the page section loaded and calls
 * onInitComplete (refresh), or reports an error with a StartupRetry (no refresh). Other modes mark
 * the showcase section loaded, then call onInitComplete on refresh or notifyLateLoaded otherwise.
 */
package app.shopify;

import app.misc.AppSessionHolder;
import app.model.MenuCategory;
import app.retry.StartupRetry;
import io.realm.n0_2;

public final class ShowcaseSyncTask implements Runnable {
    public final StartupManager owner;
    public final boolean refresh;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                StartupManager manager = this.owner;
                boolean refreshApp = this.refresh;
                if (refreshApp) {
                    AppSessionHolder.getMenuCategories(n0_2.b0());
                    // The size check guards first(). The page section is cleared and
                    // onInitComplete called only while page is still pending, so a second run does
                    // nothing.
                    if (AppSessionHolder.getMenuCategories(n0_2.b0()).size() > 0 && ((MenuCategory) AppSessionHolder.getMenuCategories(n0_2.b0()).first()).getType().equals("PAGE") && manager.loadedSections.contains("page")) {
                        manager.loadedSections.remove("page");
                        manager.onInitComplete();
                    }
                } else {
                    AppSessionHolder.getMenuCategories(n0_2.b0());
                    if (AppSessionHolder.getMenuCategories(n0_2.b0()).size() > 0 && ((MenuCategory) AppSessionHolder.getMenuCategories(n0_2.b0()).first()).getType().equals("PAGE") && manager.callback != null) {
                        // No API error exists on this path, so a new Exception with status 0 is
                        // passed.
                        manager.callback.onItemError(manager, new Exception(), 0, new StartupRetry(manager));
                    }
                }
                return;
            }
            default: {
                StartupManager manager = this.owner;
                boolean refreshApp = this.refresh;
                // The showcase section is removed only if it is still listed; the completion call
                // below runs either way.
                if (manager.loadedSections.contains("showcase")) {
                    manager.loadedSections.remove("showcase");
                }
                if (refreshApp) {
                    manager.onInitComplete();
                    return;
                } else {
                    manager.notifyLateLoaded();
                    return;
                }
            }
        }
    }

    public ShowcaseSyncTask(StartupManager startupManager, boolean refreshApp, int mode) {
        this.mode = mode;
        this.owner = startupManager;
        this.refresh = refreshApp;
    }
}

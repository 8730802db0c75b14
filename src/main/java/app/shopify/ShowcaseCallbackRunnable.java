/*
 * Carries the completion step for one of three startup loaders, selected by which constructor set
 * kind. On success, each path removes its key from the manager's loadedSections and then calls
 * onInitComplete when reload is set, or notifyLateLoaded otherwise. On failure, the manager path
 * calls the manager's listener directly, while the two translate paths go through
 * StartupManager.notifyError on the outer manager.
 */
package app.shopify;

import app.misc.ShopActionListener;

import java.util.Objects;

import app.retry.StartupRetry;

public final class ShowcaseCallbackRunnable implements Runnable {
    /**
     * kind selects the cast of target in run: 0 for StartupManager, 1 for
     * ShowcaseTranslateCallback, 2 for ShowcaseTranslateListener.
     */
    public final int kind;
    public final Object target;
    public final boolean success;
    public final boolean reload;

    @Override
    public final void run() {
        switch(this.kind) {
            case 0 -> {
                StartupManager manager = (StartupManager)this.target;
                boolean succeeded = this.success;
                boolean shouldReload = this.reload;
                Objects.requireNonNull(manager);
                if (succeeded) {
                    if (manager.loadedSections.contains("productByIds")) {
                        manager.loadedSections.remove("productByIds");
                    }

                    if (shouldReload) {
                        manager.onInitComplete();
                    } else {
                        manager.notifyLateLoaded();
                    }
                } else {
                    // A new Exception with no message is passed, with code 0 and a StartupRetry
                    // bound to this manager; when callback is null the failure goes nowhere.
                    Exception error = new Exception();
                    ShopActionListener callback = manager.callback;
                    if (callback != null) {
                        callback.onItemError(manager, error, 0, new StartupRetry(manager));
                    }
                }
            }
            case 1 -> {
                // Cases 1 and 2 both act on the outer StartupManager and share the
                // showcaseTranslate key, so whichever one succeeds removes it.
                StartupManager.ShowcaseTranslateCallback translateCallback = (StartupManager.ShowcaseTranslateCallback)this.target;
                boolean succeeded = this.success;
                boolean shouldReload = this.reload;
                if (succeeded) {
                    if (translateCallback.outer.loadedSections.contains("showcaseTranslate")) {
                        translateCallback.outer.loadedSections.remove("showcaseTranslate");
                    }

                    if (shouldReload) {
                        translateCallback.outer.onInitComplete();
                    } else {
                        translateCallback.outer.notifyLateLoaded();
                    }
                } else {
                    StartupManager.notifyError(translateCallback.outer, new Exception(), 0);
                }
            }
            // default also covers kind 2, which only the listener constructor sets.
            default -> {
                StartupManager.ShowcaseTranslateListener translateListener = (StartupManager.ShowcaseTranslateListener)this.target;
                boolean succeeded = this.success;
                boolean shouldReload = this.reload;
                if (succeeded) {
                    if (translateListener.outer.loadedSections.contains("showcaseTranslate")) {
                        translateListener.outer.loadedSections.remove("showcaseTranslate");
                    }

                    if (shouldReload) {
                        translateListener.outer.onInitComplete();
                    } else {
                        translateListener.outer.notifyLateLoaded();
                    }
                } else {
                    StartupManager.notifyError(translateListener.outer, new Exception(), 0);
                }
            }
        }

    }

    /**
     * Each constructor fixes kind to match its target's type, and run relies on that match when it
     * casts target.
     */
    public ShowcaseCallbackRunnable(StartupManager.ShowcaseTranslateCallback target, boolean success, boolean reload) {
        this.kind = 1;
        this.target = target;
        this.success = success;
        this.reload = reload;
    }

    public ShowcaseCallbackRunnable(StartupManager.ShowcaseTranslateListener target, boolean success, boolean reload) {
        this.kind = 2;
        this.target = target;
        this.success = success;
        this.reload = reload;
    }

    public ShowcaseCallbackRunnable(StartupManager target, boolean success, boolean reload) {
        this.kind = 0;
        this.target = target;
        this.success = success;
        this.reload = reload;
    }
}

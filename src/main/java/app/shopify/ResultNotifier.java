/*
 * Reacts to the outcome of StartupManager loading steps, with kind, fixed at construction,
 * choosing the branch. In onResult2, kind 2 posts a ShowcaseSyncTask; other kinds report failure
 * through ErrorNotifier, or on success clear "collection" and call onInitComplete when flag is
 * set, notifyLateLoaded otherwise. In onResult, kind 0 clears "productByIds" and completes init on
 * success; other kinds post a ShowcaseCallbackRunnable.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.misc.BooleanCallback;
import app.misc.BooleanCallback2;

import app.belrito.task.ErrorNotifier;

import app.retry.StartupRetry;

public final class ResultNotifier implements BooleanCallback2, BooleanCallback {
   public final StartupManager owner;
   public final boolean flag;
   public final int kind;

   @Override
   public void onResult2(boolean success) {
    switch (this.kind) {
        case 2:
            new Handler(Looper.getMainLooper()).post(new ShowcaseSyncTask(this.owner, this.flag, 1));
            return;
        default:
            if (!success) {
                Exception error = new Exception();
                // Failure is reported only when the owner has a callback. With none, the method
                // just returns.
                if (owner.callback != null) {
                    ErrorNotifier.notifyFailure(owner, owner.callback, owner, error, 0);
                    return;
                }
            } else {
                if (owner.loadedSections.contains("collection")) {
                    owner.loadedSections.remove("collection");
                }

                if (this.flag) {
                    owner.onInitComplete();
                    return;
                }

                owner.notifyLateLoaded();
            }
            return;
    }
   }

   @Override
   public void onResult(boolean success) {
    switch (this.kind) {
        case 0:
            if (success) {
                if (owner.loadedSections.contains("productByIds")) {
                owner.loadedSections.remove("productByIds");
                }

                owner.onInitComplete();
            } else if (this.flag) {
                Exception error = new Exception();
                if (owner.callback != null) {
                    owner.callback.onItemError(owner, error, 0, new StartupRetry(owner));
            }
        }
            return;
        default:

         new Handler(Looper.getMainLooper()).post(new ShowcaseCallbackRunnable(owner, success, this.flag));
        return;
   }}

   public ResultNotifier(StartupManager owner, boolean flag, int kind) { this.kind = kind; this.owner = owner; this.flag = flag; }
}

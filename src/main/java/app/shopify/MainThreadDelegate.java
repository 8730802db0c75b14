/*
 * Moves a result from any thread onto the main looper by posting a UiCallbackTask that carries the
 * StartupManager target, the success flag and the arguments.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import app.callbacks.UiCallbackTask;

public final class MainThreadDelegate implements ResultCallback {
   public final StartupManager target;

   @Override
   public final void onResult(boolean success, Object[] args) {
      new Handler(Looper.getMainLooper())
         .post(
            new UiCallbackTask(
                  target, success, args
            )
         );
   }

    public MainThreadDelegate(StartupManager target) { this.target = target; }
}

/*
 * Posts only the success flag and the wrapped BooleanCallback2 to the main looper inside a
 * DialogRunnable, leaving out any extra args; each call creates a new Handler.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback2;
import app.ui.DialogRunnable;

public class MainThreadFlagCallback implements ResultCallback {

    public final BooleanCallback2 callback;

    public MainThreadFlagCallback(BooleanCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, @Nullable Object... args) {
        (new Handler(Looper.getMainLooper())).post(new DialogRunnable(result, callback));
    }
}

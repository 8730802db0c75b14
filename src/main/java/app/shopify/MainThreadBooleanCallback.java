/*
 * Moves a result onto the main thread: onResult posts a DialogRunnable, holding the success flag
 * and the delegate, to a Handler on the main looper, and ignores the extra arguments.
 */
package app.shopify;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.misc.BooleanCallback;
import app.ui.DialogRunnable;

public class MainThreadBooleanCallback implements ResultCallback {
    public final BooleanCallback delegate;

    public MainThreadBooleanCallback(BooleanCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... arguments) {
        new Handler(Looper.getMainLooper()).post(new DialogRunnable(success, delegate));
    }
}

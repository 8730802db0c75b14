/*
 * Result callback that ignores args and posts a DialogRunnable carrying itself and the success
 * flag onto the main thread, so onResult may be called from any thread; each call makes a new
 * main-looper Handler.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.shopify.ResultCallback2;
import app.ui.DialogRunnable;

public class MainThreadNotifier implements ResultCallback2 {
    public final NavigableCartWebViewClient target;

    public MainThreadNotifier(NavigableCartWebViewClient target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DialogRunnable(this, success));
    }
}

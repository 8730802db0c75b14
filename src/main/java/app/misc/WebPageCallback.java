/*
 * Receives the result of the checkout fetch started by CartWebViewClient and posts a
 * DialogRunnable, built from this callback and the success flag, to the main thread. Any results
 * are dropped.
 */
package app.misc;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.ui.DialogRunnable;
import app.shopify.ResultCallback2;

public class WebPageCallback implements ResultCallback2 {

    public final CartWebViewClient owner;

    public WebPageCallback(CartWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... results) {
        final Handler handler = new Handler(Looper.getMainLooper());

        // Posting keeps the runnable on the main thread, whatever thread delivered the result.
        handler.post(new DialogRunnable(this, success));
    }
}

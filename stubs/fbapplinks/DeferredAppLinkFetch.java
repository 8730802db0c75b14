package fbapplinks;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's deferred app-link lookup (the SDK is not part of this build):
 * there is no install campaign here, so it finds no link and hands the completion step on at once.
 */
public final class DeferredAppLinkFetch implements Runnable {

    private final Runnable completionHandler;

    public DeferredAppLinkFetch(Context context, String applicationId, Runnable completionHandler) {
        this.completionHandler = completionHandler;
    }

    /** Finds no link; the app's completion step continues startup on the main thread. */
    @Override
    public void run() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(completionHandler);
    }
}

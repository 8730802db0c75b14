package fbapplinks;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's deferred app-link lookup (the SDK is not part of this build):
 * there is no install campaign here, so it finds no link and runs the completion handler at once.
 */
public final class DeferredAppLinkFetch implements Runnable {

    private final Runnable completionHandler;

    public DeferredAppLinkFetch(Context context, String applicationId, Runnable completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void run() {
        completionHandler.run();
    }
}

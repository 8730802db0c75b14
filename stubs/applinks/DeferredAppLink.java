package applinks;

import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's deferred app-link data (the SDK is not part of this build): the
 * link an install campaign carried, which the app opens once after its first start.
 */
public final class DeferredAppLink {
    public Uri targetUri;
}

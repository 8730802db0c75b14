/*
 * Tells whether a web request's URL string contains the given text anywhere; for example, "/cart"
 * matches both ".../cart" and ".../cart/add".
 */
package app.callbacks;

import android.webkit.WebResourceRequest;

public final class WebRequestMatcher {
    public static boolean containsUrlPart(WebResourceRequest webResourceRequest, String str) {
        return webResourceRequest.getUrl().toString().contains(str);
    }
}

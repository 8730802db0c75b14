/*
 * Tells whether a web request's full URL string is already an element of the list, using the
 * list's equals-based contains.
 */
package app.callbacks;

import android.webkit.WebResourceRequest;

import java.util.ArrayList;

public final class UrlListMatcher {
    public static boolean containsUrl(WebResourceRequest webResourceRequest, ArrayList arrayList) {
        return arrayList.contains(webResourceRequest.getUrl().toString());
    }
}

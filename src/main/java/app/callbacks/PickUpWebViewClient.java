/*
 * Takes the pick-up activity without keeping it, and on page finish only runs the default
 * WebViewClient handling.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonPickUpActivity;

public class PickUpWebViewClient extends WebViewClient {

    public PickUpWebViewClient(CommonPickUpActivity commonPickUpActivity) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }
}

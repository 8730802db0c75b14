/*
 * Web view client for a footer detail fragment that posts a task to the UI thread when a page
 * starts loading and again when it finishes. Both tasks receive this client and reach the fragment
 * through it. When the fragment is detached, neither task is posted.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.fragment.CommonFooterDetailFragment;

public class FooterWebViewClient extends WebViewClient {
    public final CommonFooterDetailFragment fragment;
    public FooterWebViewClient(CommonFooterDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The task is posted before the default handling runs, but it executes later on the UI
        // thread.
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(this));
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new androidx.core.widget.b_2(this));
        }
        super.onPageStarted(view, url, favicon);
    }
}

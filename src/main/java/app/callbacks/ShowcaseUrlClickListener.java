/*
 * Handles taps on the showcase page's buttons, chosen by mode. Mode 0 opens the web view's current
 * URL in another app with a VIEW intent, and any other mode moves the web view forward when it has
 * forward history.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

public final class ShowcaseUrlClickListener implements View.OnClickListener {
    public final int mode;
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseUrlClickListener(CommonShowcaseUrlActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                CommonShowcaseUrlActivity activity = this.activity;
                try {
                    // Any exception from parsing the URL or starting the activity is swallowed, so
                    // the tap then does nothing.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.webView.getUrl())));
                } catch (Exception e) {
                    // no app can open the current page
                }
                return;
            }
            default: {
                CommonShowcaseUrlActivity activity = this.activity;
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                return;
            }
        }
    }
}

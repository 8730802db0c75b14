/*
 * Click handler for a URL fragment's web view buttons, chosen by kind. Kind 0 hands the current
 * page URL to another app through a VIEW intent. Any other value moves the web view forward when
 * forward history exists.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

import java.util.Objects;

public final class UrlClickListener implements View.OnClickListener {
    public final int kind;
    public final CommonUrlFragment fragment;

    public UrlClickListener(CommonUrlFragment commonUrlFragment, int i) {
        this.kind = i;
        this.fragment = commonUrlFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                CommonUrlFragment fragment = this.fragment;
                // Failures from parsing the URL or starting the activity, including no app being
                // able to handle the intent, are ignored.
                Objects.requireNonNull(fragment);
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fragment.webView.getUrl())));
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                CommonUrlFragment target = this.fragment;
                // Without forward history the click has no effect.
                if (target.webView.canGoForward()) {
                    target.webView.goForward();
                    return;
                }
                return;
        }
    }
}

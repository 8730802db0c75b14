/*
 * Turns a boolean result into navigation on the UI thread. Both callback methods capture the
 * stored activity, dialog, handle, URL, fail list and WebView, then post a NavigationRunnable
 * through runOnUiThread. They differ only in argument order, which selects the NavigationRunnable
 * constructor: onResult2 builds the category variant (kind 0) and onResult builds the product
 * variant (kind 1).
 */
package app.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebView;

import java.util.ArrayList;

public final class DialogResultHandler implements BooleanCallback2, BooleanCallback {
    public final Activity activity;
    public final AlertDialog dialog;
    public final String handle;
    public final boolean finishAfterOpen;
    public final ArrayList failList;
    public final String url;
    public final WebView webView;

    @Override
    public void onResult2(boolean resultOk) {
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        String handle = this.handle;
        boolean finishAfterOpen = this.finishAfterOpen;
        ArrayList failList = this.failList;
        String url = this.url;
        WebView webView = this.webView;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so the result may arrive on any thread.
        activity.runOnUiThread(new NavigationRunnable(dialog, resultOk, handle, activity, finishAfterOpen, failList, url, webView));
    }

    @Override
    public void onResult(boolean resultOk) {
        Activity activity = this.activity;
        AlertDialog dialog = this.dialog;
        String handle = this.handle;
        boolean finishAfterOpen = this.finishAfterOpen;
        ArrayList failList = this.failList;
        String url = this.url;
        WebView webView = this.webView;
        activity.runOnUiThread(new NavigationRunnable(dialog, resultOk, activity, handle, finishAfterOpen, failList, url, webView));
    }

    public DialogResultHandler(Activity activity, AlertDialog dialog, String handle, boolean finishAfterOpen, ArrayList failList, String url, WebView webView, int variant) {
        this.activity = activity;
        this.dialog = dialog;
        this.handle = handle;
        this.finishAfterOpen = finishAfterOpen;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }
}

/*
 * Lets a WebView page pick files by launching the chooser intent that WebView builds, from a
 * Fragment or Activity host, under request code 100. The page's ValueCallback is kept in
 * filePathCallback to be answered later.
 */
package app.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class FileChooserClient extends WebChromeClient {
    public ValueCallback<Uri[]> filePathCallback;
    // Fragment or Activity that starts the chooser
    public final Object host;

    public FileChooserClient(Object host) {
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(
            WebView webView, 
            ValueCallback<Uri[]> filePathCallback, 
            FileChooserParams fileChooserParams
    ) {
        // Only one request can be pending. An earlier unanswered callback receives null first, so
        // that chooser is closed out before the new one replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                ((Fragment)host).startActivityForResult(intent, 100);
            } else if (host instanceof Activity) {
                ((Activity)host).startActivityForResult(intent, 100);
            }
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the callback is dropped and false is returned,
            // telling WebView this client did not take the request.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }
}

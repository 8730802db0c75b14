/*
 * WebChromeClient that shows HTML5 fullscreen video by moving the custom view into
 * fullscreenContainer and hiding contentView. It asks the user before granting a page's permission
 * request, and it opens the file chooser from the host Fragment or Activity. onShowCustomView and
 * onHideCustomView share inFullscreen, fullscreenLayout and customViewCallback, and a VideoView
 * found inside the custom view reports completion back here, which hides fullscreen again. The
 * three-argument constructor must be used before any custom view is shown, because the no-argument
 * one leaves contentView and fullscreenContainer null.
 */
package app.misc;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.belrito.base.activity.BelritoBaseActivity;

public class VideoWebChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public interface FullscreenListener {
        void onFullscreenChanged(boolean isFullscreen);
    }

    /**
     * Holds the chooser callback still waiting for an answer; it is null when none is pending or
     * when starting the chooser failed.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Expected to be a Fragment or an Activity for file choosing; permission requests cast it to
     * BelritoBaseActivity.
     */
    public Object host;
    public View contentView;
    public ViewGroup fullscreenContainer;

    public WebChromeClient.CustomViewCallback customViewCallback;

    public FullscreenListener fullscreenListener;

    public FrameLayout fullscreenLayout;

    /**
     * True between a handled onShowCustomView and the next onHideCustomView.
     */
    public boolean inFullscreen;

    public VideoWebChromeClient() {
    }

    public VideoWebChromeClient(Object host, View contentView, ViewGroup fullscreenContainer) {
        this.host = host;
        this.contentView = contentView;
        this.fullscreenContainer = fullscreenContainer;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        ((BelritoBaseActivity) this.host).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user is asked first: yes grants what the page asked for, no (or cancelling) denies it.
                new AlertDialogBuilder((BelritoBaseActivity) host).showConfirmDialog(
                        () -> request.grant(request.getResources()), true, request::deny);
            }
        });

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only a FrameLayout is taken over; any other view is ignored and its callback is not
        // kept.
        if (view instanceof FrameLayout) {
            FrameLayout frame = (FrameLayout) view;
            View focusedChild = frame.getFocusedChild();
            this.inFullscreen = true;
            this.fullscreenLayout = frame;
            this.customViewCallback = callback;
            this.contentView.setVisibility(View.INVISIBLE);
            this.fullscreenContainer.addView(
                    this.fullscreenLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            this.fullscreenContainer.setVisibility(View.VISIBLE);
            // When the focused child is a VideoView, this client becomes its prepared, completion
            // and error listener, so the end of playback leaves fullscreen.
            if (focusedChild instanceof VideoView) {
                VideoView video = (VideoView) focusedChild;
                video.setOnPreparedListener(this);
                video.setOnCompletionListener(this);
                video.setOnErrorListener(this);
            }
            // The listener is told only after the layout is attached and visible.
            if (this.fullscreenListener != null) {
                this.fullscreenListener.onFullscreenChanged(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored.
        onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser that is still pending is answered with null first, so it is closed before the
        // new callback replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }

        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            if (host instanceof Fragment) {
                Fragment fragment = (Fragment) host;
                // The chooser starts with request code 100. A host that is neither a Fragment nor
                // an Activity starts nothing, yet the method still returns true.
                fragment.startActivityForResult(intent, 100);
            } else if(host instanceof Activity) {
                Activity activity = (Activity) host;
                activity.startActivityForResult(intent, 100);
            }
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the callback is dropped and false tells the
            // WebView the chooser was not shown.
            this.filePathCallback = null;
            return false;
        }

        return true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false leaves the error unhandled here, so the player's default error handling
        // follows.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        onHideCustomView();
    }

    @Override
    public void onHideCustomView() {
        // Guards against a second call, such as completion followed by the WebView's own hide
        // request.
        if (!this.inFullscreen) {
            return;
        }
        this.fullscreenContainer.setVisibility(View.INVISIBLE);
        this.fullscreenContainer.removeView(this.fullscreenLayout);
        this.contentView.setVisibility(View.VISIBLE);
        // onCustomViewHidden is skipped for callbacks whose class name contains .chromium.
        if (this.customViewCallback != null
                && !this.customViewCallback.getClass().getName().contains(".chromium.")) {
            this.customViewCallback.onCustomViewHidden();
        }
        // State is cleared before the listener is told, so a listener sees fullscreen already
        // ended.
        this.inFullscreen = false;
        this.fullscreenLayout = null;
        this.customViewCallback = null;
        if (this.fullscreenListener != null) {
            this.fullscreenListener.onFullscreenChanged(false);
        }
    }
}

package com.belrito.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.belrito.R;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;

import animation.Direction;
import animation.SlideAnimator;
import app.belrito.task.DispatchTask;
import app.callbacks.FullscreenToggleListener;
import app.callbacks.LoadingStateListener;
import app.callbacks.ShowcaseUrlClickListener;
import app.callbacks.ShowcaseWebViewClient;
import app.misc.VideoWebChromeClient;

/**
 * A web page of the store, opened with its address in "url" ("forceNativeRouting" routes store
 * links to the app's screens even when the settings don't). Back and forward follow the page's
 * history, a video can play full screen, and the page's script can open a product (WebAppInterface).
 */
public class CommonShowcaseUrlActivity extends BelritoBaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public ImageView forwardButton;
    public View navigationBar;

    /** Holds a video shown full screen. */
    public FrameLayout videoContainer;
    public boolean videoShowing;

    public boolean forceNativeRouting;

    /** Store links that failed to open natively; they load in the page instead. */
    public final ArrayList<String> handledUrls = new ArrayList<>();

    public VideoWebChromeClient chromeClient;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showcase_url);
        String url = getIntent().getStringExtra("url");
        forceNativeRouting = getIntent().getBooleanExtra("forceNativeRouting", false);
        webView = findViewById(R.id.showcaseWebView);
        progressBar = findViewById(R.id.progressBar);
        videoContainer = findViewById(R.id.videoContainer);
        navigationBar = findViewById(R.id.navigationBar);
        backButton = findViewById(R.id.backButton);
        forwardButton = findViewById(R.id.forwardButton);
        backButton.setColorFilter(ContextCompat.getColor(this, R.color.base_selected), PorterDuff.Mode.SRC_IN);
        forwardButton.setColorFilter(ContextCompat.getColor(this, R.color.base_selected), PorterDuff.Mode.SRC_IN);
        findViewById(R.id.backLayout).setOnClickListener(view -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        findViewById(R.id.forwardLayout).setOnClickListener(new ShowcaseUrlClickListener(this, 1));
        findViewById(R.id.openOutsideButton).setOnClickListener(new ShowcaseUrlClickListener(this, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebViewClient(new ShowcaseWebViewClient(this));
        chromeClient = new VideoWebChromeClient(this, webView, videoContainer);
        chromeClient.fullscreenListener = new FullscreenToggleListener(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }

    public void showNavigationBar() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (chromeClient.inFullscreen) {
            // The full-screen video closes and its container slides away.
            videoShowing = true;
            chromeClient.onHideCustomView();
            SlideAnimator.Builder builder = SlideAnimator.animate(Direction.SlideOutDown);
            builder.listeners.add(new LoadingStateListener(this));
            builder.start(videoContainer);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /** The file chosen for the page's file input (request 100), or none. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(AppUtil.chosenFiles(resultCode, data));
            chromeClient.filePathCallback = null;
        }
    }

    /** Called by the page's script as "Android". */
    public static class WebAppInterface {
        public final CommonShowcaseUrlActivity activity;

        public WebAppInterface(CommonShowcaseUrlActivity activity) {
            this.activity = activity;
        }

        /** Loads the product (numeric ids) behind a loading dialog, then puts the variant in the basket and opens it. */
        @JavascriptInterface
        public void openProduct(String productId, String variantId) {
            activity.runOnUiThread(new DispatchTask(this, productId, variantId));
        }
    }
}

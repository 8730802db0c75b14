package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ObservableWebView;

import app.belrito.dispatch.TagCallback;
import app.belrito.task.DispatchTask;
import app.misc.VideoWebChromeClient;
import app.ui.listeners.FullscreenListener;
import app.ui.listeners.UrlClickListener;

/**
 * A web page shown inside the main screen, its address in the argument "url". The bar under it
 * (back, forward, open outside) slides away while the page scrolls down and comes back when it
 * scrolls up; a video can play full screen and the page's script can open a product.
 */
public class CommonUrlFragment extends BaseFragment {

    public ObservableWebView webView;

    /** The page and its bar; hidden while a video plays full screen. */
    public View contentLayout;

    public View bottomBar;
    public boolean bottomBarHiding;

    /** How long the bar takes to slide away, in milliseconds. */
    public long animationDuration = 300L;

    public ImageView backButton;
    public ImageView forwardButton;
    public View progressBar;

    /** Shows a video full screen; the host activity grants the page's media requests. */
    public VideoWebChromeClient chromeClient;

    public static CommonUrlFragment newInstance(String url) {
        CommonUrlFragment fragment = new CommonUrlFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_url, container, false);
        webView = view.findViewById(R.id.urlWebView);
        contentLayout = view.findViewById(R.id.contentLayout);
        bottomBar = view.findViewById(R.id.navigationBar);
        backButton = view.findViewById(R.id.backButton);
        forwardButton = view.findViewById(R.id.forwardButton);
        progressBar = view.findViewById(R.id.progressBar);
        view.findViewById(R.id.backLayout).setOnClickListener(button -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        view.findViewById(R.id.forwardLayout).setOnClickListener(new UrlClickListener(this, 1));
        view.findViewById(R.id.openOutsideButton).setOnClickListener(new UrlClickListener(this, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setScrollListener(new TagCallback(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView page, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView page, String url) {
                progressBar.setVisibility(View.GONE);
                updateNavigation();
            }
        });
        chromeClient = new VideoWebChromeClient(requireActivity(), contentLayout,
                view.findViewById(R.id.videoContainer));
        chromeClient.fullscreenListener = new FullscreenListener(this);
        webView.setWebChromeClient(chromeClient);
        updateNavigation();
        webView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    /** Tints back and forward by the page's history; the bar shows once either is possible. */
    public void updateNavigation() {
        backButton.setColorFilter(ContextCompat.getColor(requireContext(),
                webView.canGoBack() ? R.color.color_26 : R.color.base_selected), PorterDuff.Mode.SRC_IN);
        forwardButton.setColorFilter(ContextCompat.getColor(requireContext(),
                webView.canGoForward() ? R.color.color_26 : R.color.base_selected), PorterDuff.Mode.SRC_IN);
        if (webView.canGoBack() || webView.canGoForward()) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /** The file chosen for the page's file input (request 100, which the host activity hands on), or none. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && chromeClient.filePathCallback != null) {
            chromeClient.filePathCallback.onReceiveValue(AppUtil.chosenFiles(resultCode, data));
            chromeClient.filePathCallback = null;
        }
    }

    /** Called by the page's script as "Android". */
    public static class WebAppInterface {
        public final CommonUrlFragment fragment;

        public WebAppInterface(CommonUrlFragment fragment) {
            this.fragment = fragment;
        }

        /** Loads the product (numeric ids) behind a loading dialog, then puts the variant in the basket and opens it. */
        @JavascriptInterface
        public void openProduct(String productId, String variantId) {
            fragment.requireActivity().runOnUiThread(new DispatchTask(this, productId, variantId));
        }
    }
}

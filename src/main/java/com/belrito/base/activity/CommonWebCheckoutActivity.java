package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.view.ShopneyProgressBar;

import app.misc.CartWebViewClient;
import app.misc.NavigableCartWebViewClient;

/**
 * The checkout on the store's web pages (the app's checkout's web address, or the "url" extra where
 * an earlier step left it). Opened from the app's own steps ("from" extra) it has back and forward
 * buttons under the page; opened after signing in it shows the page alone.
 */
public class CommonWebCheckoutActivity extends BelritoBaseActivity {

    public WebView webView;
    public ShopneyProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_checkout);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        ImageView backButton = findViewById(R.id.webBackButton);
        ImageView forwardButton = findViewById(R.id.webForwardButton);
        LinearLayout footerLayout = findViewById(R.id.footerLayout);
        webView.getSettings().setJavaScriptEnabled(true);
        if (getIntent().hasExtra("from")) {
            webView.setWebViewClient(new NavigableCartWebViewClient(this, progressBar, backButton, forwardButton, footerLayout));
            backButton.setOnClickListener(v -> webView.goBack());
            forwardButton.setOnClickListener(v -> webView.goForward());
        } else {
            webView.setWebViewClient(new CartWebViewClient(this, progressBar));
            footerLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.closeButton).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        if (url == null && BelritoApplication.instance.checkout != null) {
            url = (String) BelritoApplication.instance.checkout.c("webUrl");
        }
        if (url != null) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        }
    }
}

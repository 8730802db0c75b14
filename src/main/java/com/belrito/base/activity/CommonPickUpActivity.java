/*
 * Shows the app's checkout web page with JavaScript on. Page events go to PickUpWebViewClient and
 * the pickup button to PickUpCheckoutClickListener, and both are given this activity.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.belrito.BelritoApplication;
import com.belrito.R;

import app.callbacks.PickUpCheckoutClickListener;
import app.callbacks.PickUpWebViewClient;

/**
 * The checkout's page in the app, where the pickup button chooses the store's pickup address on
 * it.
 */
public class CommonPickUpActivity extends BelritoBaseActivity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_up);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PickUpWebViewClient(this));
        findViewById(R.id.pickUpButton).setOnClickListener(new PickUpCheckoutClickListener(this));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        // Without a checkout nothing loads and the page stays blank. The "webUrl" value is cast to
        // String, so it must be one.
        if (BelritoApplication.instance.checkout != null) {
            webView.loadUrl((String) BelritoApplication.instance.checkout.c("webUrl"));
        }
    }
}

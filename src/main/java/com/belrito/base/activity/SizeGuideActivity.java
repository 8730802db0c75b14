package com.belrito.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.belrito.base.view.ObservableWebView;

import java.util.ArrayList;

import app.callbacks.SizeGuideWebViewClient;

/**
 * Shows a product's size chart page, opened with the extras "url" and "title"; its links to
 * products, collections, the basket or the account open the app's own screens.
 */
public class SizeGuideActivity extends BelritoBaseActivity {

    /** The links already handed to the app's screens, which load in the page from then on. */
    public final ArrayList<String> visitedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ((TextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.backBtn).setOnClickListener(view -> onBackPressed());
        ObservableWebView webView = findViewById(R.id.pageWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SizeGuideWebViewClient(this, AppUtil.createLoadingDialog(this), webView));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    public Context getContext() {
        return this;
    }
}

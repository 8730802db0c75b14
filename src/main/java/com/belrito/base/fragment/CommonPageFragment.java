package com.belrito.base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrito.BelritoApplication;
import com.belrito.R;
import com.belrito.base.util.AppUtil;
import com.shopify.buy3.b_2;

import app.belrito.task.DispatchTask;
import app.misc.AppSessionHolder;
import app.misc.FileChooserClient;
import app.model.Page;
import app.shopify.PageQueryCallback;
import app.shopify.ShopQueryBuilder;
import app.ui.listeners.PageClickListener;
import io.realm.RealmQuery;
import io.realm.n0_2;

/**
 * A CMS page of the store: the stored page with the Storefront id in the argument "pageId", or the
 * page with the handle in "pageHandle", loaded and translated first. Its title and body show; the
 * bar under it goes back, forward or opens the page outside, and its script can open a product.
 */
public class CommonPageFragment extends BaseFragment {

    public WebView webView;
    public TextView titleView;
    public ImageView backButton;
    public ImageView forwardButton;
    public FileChooserClient chooserClient;

    public static CommonPageFragment newInstance(String pageId, String pageHandle) {
        CommonPageFragment fragment = new CommonPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pageId", pageId);
        arguments.putString("pageHandle", pageHandle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        webView = view.findViewById(R.id.pageWebView);
        titleView = view.findViewById(R.id.pageTitle);
        backButton = view.findViewById(R.id.backButton);
        forwardButton = view.findViewById(R.id.forwardButton);
        view.findViewById(R.id.backLayout).setOnClickListener(button -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        view.findViewById(R.id.forwardLayout).setOnClickListener(new PageClickListener(this, 1));
        view.findViewById(R.id.openOutsideButton).setOnClickListener(new PageClickListener(this, 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView page, String url) {
                updateNavigation();
            }
        });
        chooserClient = new FileChooserClient(this);
        webView.setWebChromeClient(chooserClient);
        updateNavigation();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        loadPage();
    }

    /** Shows the stored page, or the page loaded by its handle, translated first when translation is on. */
    public void loadPage() {
        String pageId = requireArguments().getString("pageId");
        Page stored = pageId == null ? null : new RealmQuery<>(n0_2.b0(), Page.class).b("id", pageId).d();
        if (stored != null) {
            AppSessionHolder.savePage(stored, (shown, pages) -> showPage((Page) pages[0], stored.url));
            return;
        }
        b_2.x7_2 query = b_2.b(new ShopQueryBuilder(requireArguments().getString("pageHandle"), 5));
        ((s9.f_2) BelritoApplication.instance.getGraphClient().c(query)).d(new PageQueryCallback(query, (success, values) -> {
            if (success) {
                Page page = (Page) values[3];
                String url = (String) values[2];
                AppSessionHolder.savePage(page, (shown, pages) -> showPage((Page) pages[0], url));
            }
        }));
    }

    public void showPage(Page page, String url) {
        if (getView() == null) {
            return;
        }
        titleView.setText(page.title);
        webView.loadDataWithBaseURL(url, AppUtil.wrapHtml(requireContext(), page.description), "text/html", "UTF-8", url);
    }

    /** Tints back and forward by the page's history. */
    public void updateNavigation() {
        backButton.setColorFilter(ContextCompat.getColor(requireContext(),
                webView.canGoBack() ? R.color.color_26 : R.color.base_selected), PorterDuff.Mode.SRC_IN);
        forwardButton.setColorFilter(ContextCompat.getColor(requireContext(),
                webView.canGoForward() ? R.color.color_26 : R.color.base_selected), PorterDuff.Mode.SRC_IN);
    }

    /** The file chosen for the page's file input (request 100), or none. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && chooserClient.filePathCallback != null) {
            chooserClient.filePathCallback.onReceiveValue(AppUtil.chosenFiles(resultCode, data));
            chooserClient.filePathCallback = null;
        }
    }

    /** Called by the page's script as "Android". */
    public static class WebAppInterface {
        public final CommonPageFragment fragment;

        public WebAppInterface(CommonPageFragment fragment) {
            this.fragment = fragment;
        }

        /** Loads the product (numeric ids) behind a loading dialog, then puts the variant in the basket and opens it. */
        @JavascriptInterface
        public void openProduct(String productId, String variantId) {
            fragment.requireActivity().runOnUiThread(new DispatchTask(this, productId, variantId));
        }
    }
}

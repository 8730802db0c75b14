/*
 * Finishes a native navigation attempt on the UI thread after cancelling the dialog. Kind 0 opens
 * a category and kind 1 a product, each looked up by handle when resultOk is true. When resultOk
 * is false, the URL is added to failList and reloaded in the WebView if one is given. The two
 * constructors take the same values with handle and activity swapped, and that order alone sets
 * kind.
 */
package app.misc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.util.AppUtil;

import java.util.ArrayList;

import app.model.Product;
import io.realm.n0_2;

public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final AlertDialog dialog;
    public final boolean resultOk;
    public final Activity activity;
    public final String handle;
    public final boolean finishAfterOpen;
    public final ArrayList failList;
    public final String url;
    public final WebView webView;

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                AlertDialog dialog = this.dialog;
                boolean resultOk = this.resultOk;
                String handle = this.handle;
                Activity activity = this.activity;
                boolean finishAfterOpen = this.finishAfterOpen;
                ArrayList failList = this.failList;
                String url = this.url;
                WebView webView = this.webView;
                // The dialog is cancelled first on both outcomes, so it never outlasts the
                // navigation.
                dialog.cancel();
                if (resultOk) {
                    // On success the category is found by handle through AppSessionHolder, and
                    // only its id travels in the intent.
                    String categoryId = AppSessionHolder.findCategoryByHandle(n0_2.b0(), handle).getId();
                    Intent intent = new Intent(activity, CommonCategoryActivity.class);
                    intent.putExtra("categoryId", categoryId);
                    activity.startActivity(intent);
                    // finishAfterOpen closes the calling screen after the new one starts, so back
                    // skips past it.
                    if (finishAfterOpen) {
                        activity.finish();
                    }
                } else {
                    // A failed "all" handle, in any letter case, still opens the category screen
                    // with id "all". It returns early, so the URL is neither recorded nor
                    // reloaded, and the caller is not finished even if finishAfterOpen is set.
                    if (kotlin.text.StringsKt.equals(handle, "all", true)) {
                        Intent intent = new Intent(activity, CommonCategoryActivity.class);
                        intent.putExtra("categoryId", "all");
                        activity.startActivity(intent);
                        return;
                    }

                    // The URL is recorded before it is reloaded. When this list is the exclude
                    // list a router such as NavigableCartWebViewClient checks, the reload stays in the
                    // WebView instead of routing natively again.
                    failList.add(url);
                    // With no WebView the URL is still recorded, just not reloaded.
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return;
            }
            case 1: {
                AlertDialog dialog = this.dialog;
                boolean resultOk = this.resultOk;
                Activity activity = this.activity;
                String handle = this.handle;
                boolean finishAfterOpen = this.finishAfterOpen;
                ArrayList failList = this.failList;
                String url = this.url;
                WebView webView = this.webView;
                dialog.cancel();
                if (resultOk) {
                    Product product = AppSessionHolder.findProductByHandle(n0_2.b0(), handle);
                    // The product screen class comes from AppUtil for the "productDetail" type
                    // rather than being fixed, and it receives the product id.
                    Intent intent = new Intent(activity, AppUtil.getActivityClass("productDetail", true));
                    intent.putExtra("productId", product.getId());
                    activity.startActivity(intent);
                    if (finishAfterOpen) {
                        activity.finish();
                    }
                } else {
                    // Products have no "all" fallback: every failure records and reloads the URL,
                    // as in the category case.
                    failList.add(url);
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return;
            }
        }

    }

    /**
     * This order, activity before handle, builds kind 1, the product variant.
     */
    public NavigationRunnable(AlertDialog dialog, boolean resultOk, Activity activity, String handle, boolean finishAfterOpen, ArrayList failList, String url, WebView webView) {
        this.kind = 1;
        this.dialog = dialog;
        this.resultOk = resultOk;
        this.activity = activity;
        this.handle = handle;
        this.finishAfterOpen = finishAfterOpen;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }

    /**
     * This order, handle before activity, builds kind 0, the category variant.
     */
    public NavigationRunnable(AlertDialog dialog, boolean resultOk, String handle, Activity activity, boolean finishAfterOpen, ArrayList failList, String url, WebView webView) {
        this.kind = 0;
        this.dialog = dialog;
        this.resultOk = resultOk;
        this.handle = handle;
        this.activity = activity;
        this.finishAfterOpen = finishAfterOpen;
        this.failList = failList;
        this.url = url;
        this.webView = webView;
    }
}

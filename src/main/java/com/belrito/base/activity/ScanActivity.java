package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.R;

import java.util.List;
import java.util.Map;

import androidx.constraintlayout.motion.widget.DispatchRunnable;
import app.callbacks.YesConfirmRunnable;
import app.misc.AlertDialogBuilder;
import app.misc.ObjectCallback;
import app.misc.ShopActionListener;
import app.shopify.StartupManager;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PreviewAuthResponseDto;

/**
 * The launcher: starts the app's startup (StartupManager) for this store with the deep-link extras
 * it was opened with, and shows what startup reports: progress, a failed step with a retry, the
 * store choice of a multi-store account and the blocking notices. Startup opens the home screen and
 * closes this one when it is done. A scanned preview code opens the preview of a store.
 */
public class ScanActivity extends BelritoBaseActivity implements ShopActionListener {

    /** Request code of the store choice of a multi-store account. */
    public static final int REQUEST_STORE = 700;

    public View progressLayout;
    public String previewThemeId;
    public StartupManager startupManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        progressLayout = findViewById(R.id.progressLayout);
        startupManager = createManager(getString(R.string.store_domain), getIntent());
        startupManager.startInit();
    }

    /** A startup for the store, with the deep-link extras of the intent. */
    StartupManager createManager(String storeDomain, Intent intent) {
        Boolean pushEnabled = intent.hasExtra("pushEnabled") ? intent.getBooleanExtra("pushEnabled", false) : null;
        if (intent.hasExtra("notificationId")) {
            BelritoApplication.instance.notificationId = intent.getStringExtra("notificationId");
        }
        return new StartupManager(this, storeDomain, intent.getStringExtra("productId"),
                intent.getStringExtra("productHandle"), intent.getStringExtra("categoryId"),
                intent.getStringExtra("collectionHandle"), intent.getBooleanExtra("loginRedirect", false),
                intent.getBooleanExtra("registerRedirect", false), intent.getBooleanExtra("cartRedirect", false),
                intent.getStringExtra("page"), intent.getStringExtra("blogHandle"),
                intent.getStringExtra("blogArticleHandle"), intent.getStringExtra("shopifyProductId"),
                intent.getStringExtra("shopifyVariantId"), pushEnabled, intent.getBooleanExtra("abandonCart", false), this);
    }

    public Context getActivityContext() {
        return isFinishing() ? null : this;
    }

    @Override
    public void onInitStarted() {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemLoaded(ObjectCallback item) {
        item.onResult(this);
    }

    @Override
    public void onItemError(StartupManager manager, Exception error, int id, ObjectCallback callback) {
        // Startup reports from its network threads too: the notice shows on the main thread.
        runOnUiThread(() -> {
            progressLayout.setVisibility(View.GONE);
            new AlertDialogBuilder(this).showIconAlert(R.drawable.warning_icon,
                    getString(R.string.alert_title_warning).toUpperCase(), getString(R.string.ann_error_has_occured),
                    getString(R.string.button_title_retry).toUpperCase(), new YesConfirmRunnable(callback, 0), false);
        });
    }

    @Override
    public void onStoreSelectionRequired() {
        runOnUiThread(() -> {
            progressLayout.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, CommonMultiStoreListActivity.class), REQUEST_STORE);
        });
    }

    @Override
    public void onUpdateRequired() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With a store chosen, startup runs again for it.
        if (requestCode == REQUEST_STORE && resultCode == RESULT_OK) {
            startupManager.startInit();
        }
    }

    /** Keeps the preview the scanned code opened: its access token, store, picture and theme. */
    public static void savePreview(ScanActivity activity, String accessToken, String storeId, String storeName,
                                   String imageUrl, String themeId) {
        BelritoApplication.instance.preferences.edit().putString("previewAccessToken", accessToken)
                .putString("previewStoreId", storeId).putString("previewStoreName", storeName)
                .putString("previewImageUrl", imageUrl).putString("previewThemeId", themeId).commit();
    }

    /** Starts the app for the previewed store. */
    public static void openPreview(ScanActivity activity, String storeId, String storeName) {
        activity.setTitle(storeName);
        activity.startupManager = activity.createManager(storeId, activity.getIntent());
        activity.startupManager.startInit();
    }

    /** The answer to a scanned preview code: the preview opens on the main thread, or an error shows. */
    public static class PreviewAuthCallback implements ApiCallback<PreviewAuthResponseDto> {
        public final ScanActivity activity;

        public PreviewAuthCallback(ScanActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(PreviewAuthResponseDto result, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, result));
        }

        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
            new Handler(Looper.getMainLooper()).post(() -> {
                activity.progressLayout.setVisibility(View.GONE);
                showError();
            });
        }

        /** The error shown for a failed request or a preview that can't be set up. */
        public void showError() {
            new AlertDialogBuilder(activity).showMessage(activity.getString(R.string.ann_error_has_occured),
                    activity.getString(R.string.button_title_ok), null, false);
        }

        @Override
        public void b(long bytesWritten, long contentLength, boolean done) {
        }

        @Override
        public void d(long bytesRead, long contentLength, boolean done) {
        }
    }
}

package listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.DispatchRunnable;

import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.callbacks.CallbackTask;
import app.ref.PendingCount;
import productdetail.ProductTabsCallback;
import sizechart.SizeChart;

/**
 * Told how a request of the product detail screen ended, and carries on with it on the main
 * thread. Built for a tab request, it counts the tab off the shared pending counter, and the last
 * tab sets up the tabs. Built for the size chart service, it shows the size chart row when the
 * service had content and hides it otherwise.
 */
public final class ProductTabCallback implements BaseProductDetailActivity.KiwiCallback,
        BaseProductDetailActivity.ResultHandler {
    public final Theme1ProductDetailActivity activity;
    public final PendingCount<AtomicInteger> pending;
    public final ProductTabsCallback tabsCallback;
    public final ViewGroup sizeChartLayout;
    public final SizeChart sizeChart;

    public ProductTabCallback(Theme1ProductDetailActivity activity, PendingCount<AtomicInteger> pending,
                              ProductTabsCallback tabsCallback) {
        this.activity = activity;
        this.pending = pending;
        this.tabsCallback = tabsCallback;
        this.sizeChartLayout = null;
        this.sizeChart = null;
    }

    public ProductTabCallback(Theme1ProductDetailActivity activity, ViewGroup sizeChartLayout, SizeChart sizeChart) {
        this.activity = activity;
        this.pending = null;
        this.tabsCallback = null;
        this.sizeChartLayout = sizeChartLayout;
        this.sizeChart = sizeChart;
    }

    @Override
    public void onResult(boolean success) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (sizeChart == null) {
            // A failed tab counts off like a loaded one, so the tabs are still set up.
            handler.post(new DispatchRunnable(pending, tabsCallback));
        } else {
            handler.post(new CallbackTask(activity, success, sizeChartLayout, sizeChart));
        }
    }
}

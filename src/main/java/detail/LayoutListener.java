package detail;

import android.view.ViewTreeObserver;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Waits for the first layout of the product detail screen's summary, then marks the screen as
 * loaded and stops listening.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme1ProductDetailActivity activity;

    public LayoutListener(Theme1ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.hasLoaded = true;
    }
}

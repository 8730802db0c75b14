package runnables;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Back from the image gallery: the product detail screen's image pager shows the image the
 * gallery was showing last.
 */
public final class IntentResultRunnable implements Runnable {
    public final Theme1ProductDetailActivity activity;
    public final int position;

    public IntentResultRunnable(Theme1ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.imagePager.setCurrentItem(position, false);
    }
}

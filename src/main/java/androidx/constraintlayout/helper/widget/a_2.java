package androidx.constraintlayout.helper.widget;

import android.view.View;

import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: the end of a Theme1ProductDetailActivity's opening animation.
     */
    public final int kind;
    public final Object target;

    public a_2(Theme1ProductDetailActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public void run() {
        Theme1ProductDetailActivity activity = (Theme1ProductDetailActivity) target;
        // The overlay image gives way to the image pager at full opacity.
        activity.animationImage.setVisibility(View.GONE);
        activity.imagePager.setAlpha(1.0f);
    }
}

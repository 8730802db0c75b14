package androidx.constraintlayout.helper.widget;

import android.app.Activity;
import android.view.View;

import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;

/**
 * Posted step; the constructor's argument picks what run does.
 */
public final class a_2 implements Runnable {

    /**
     * 0: the end of a Theme1ProductDetailActivity's opening animation, 1: a new country code on a
     * CommonEditProfileFragment, 2: an activity closed after its product could not be loaded, 3: a
     * footer page loaded.
     */
    public final int kind;
    public final Object target;

    public a_2(Theme1ProductDetailActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public a_2(CommonEditProfileFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public a_2(Activity activity) {
        this.kind = 2;
        this.target = activity;
    }

    public a_2(app.ui.listeners.FooterWebViewClient client) {
        this.kind = 3;
        this.target = client;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // The page shows from its minimum offset, with the progress gone.
            com.belrito.base.fragment.CommonFooterDetailFragment fragment = ((app.ui.listeners.FooterWebViewClient) target).fragment;
            fragment.progressBar.setVisibility(View.GONE);
            fragment.scrollView.scrollTo(0, fragment.minScrollY);
            return;
        }
        if (kind == 2) {
            ((Activity) target).finish();
            return;
        }
        if (kind == 1) {
            // The number is typed next, for the country just chosen.
            ((CommonEditProfileFragment) target).phoneEditText.requestFocus();
            return;
        }
        Theme1ProductDetailActivity activity = (Theme1ProductDetailActivity) target;
        // The overlay image gives way to the image pager at full opacity.
        activity.animationImage.setVisibility(View.GONE);
        activity.imagePager.setAlpha(1.0f);
    }
}

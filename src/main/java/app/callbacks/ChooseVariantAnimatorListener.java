/*
 * Keeps the variant screen's close button disabled while an animation runs. When the animation
 * ends, it hides the variant layout, re-enables the button and leaves through onBackPressed.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.base.activity.ChooseVariantActivity;

public class ChooseVariantAnimatorListener extends AnimatorListenerAdapter {

    public final ChooseVariantActivity activity;

    public ChooseVariantAnimatorListener(ChooseVariantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.variantLayout.setVisibility(View.GONE);
        activity.closeButton.setEnabled(true);
        activity.onBackPressed();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The button stays disabled until onAnimationEnd runs.
        activity.closeButton.setEnabled(false);
    }
}

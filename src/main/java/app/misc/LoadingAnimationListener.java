/*
 * Keeps the text view disabled while an animation runs. When the animation ends, the animation
 * view is hidden and the text view is enabled again. Cancelling an Animator also triggers
 * onAnimationEnd, so a cancelled run restores the same state.
 */
package app.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

public class LoadingAnimationListener extends AnimatorListenerAdapter {
    public final BelritoTextView textView;
    public final LottieAnimationView lottieView;

    public LoadingAnimationListener(BelritoTextView textView, LottieAnimationView lottieView) {
        this.textView = textView;
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        textView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        lottieView.setVisibility(View.GONE);
        textView.setEnabled(true);
    }
}

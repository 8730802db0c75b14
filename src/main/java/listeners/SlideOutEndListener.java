package listeners;

import android.view.View;

import com.belrito.base.fragment.CommonUrlFragment;

import app.anim.AnimationListenerAdapter;
import app.anim.ViewAnimation;

/**
 * The end of the URL page's bottom bar sliding out: the bar is gone and may slide out again later.
 */
public class SlideOutEndListener extends AnimationListenerAdapter {
    public final CommonUrlFragment fragment;

    public SlideOutEndListener(CommonUrlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(ViewAnimation animation) {
        fragment.bottomBar.setVisibility(View.GONE);
        fragment.bottomBarHiding = false;
    }
}

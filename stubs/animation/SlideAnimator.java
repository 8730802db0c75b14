// Stands in for the view-animation library's composer (shrunk name): plays a technique on a view over
// duration milliseconds and reports its start and end to the listeners.
package animation;

import android.view.View;

import app.anim.ViewAnimation;

import java.util.ArrayList;
import java.util.List;

public final class SlideAnimator {

    private SlideAnimator() {
    }

    public static Builder animate(Direction direction) {
        return new Builder(direction);
    }

    public static final class Builder {
        public final Direction direction;
        public long duration = 1000L;
        public final List<ViewAnimation.Listener> listeners = new ArrayList<>();

        Builder(Direction direction) {
            this.direction = direction;
        }

        /** Slides the view down by its height; at the end it is put back in place for its next showing. */
        public void start(View view) {
            ViewAnimation animation = new ViewAnimation();
            for (ViewAnimation.Listener listener : listeners) {
                listener.onAnimationStart(animation);
            }
            view.animate().translationY(view.getHeight()).setDuration(duration).withEndAction(() -> {
                view.setTranslationY(0f);
                for (ViewAnimation.Listener listener : listeners) {
                    listener.onAnimationEnd(animation);
                }
            }).start();
        }
    }
}

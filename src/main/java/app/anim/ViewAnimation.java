package app.anim;

/**
 * An animation of a view, reported to a {@link Listener} as it starts, ends or is cancelled.
 */
public class ViewAnimation {

    public interface Listener {
        void onAnimationStart(ViewAnimation animation);

        void onAnimationEnd(ViewAnimation animation);

        void onAnimationCancel(ViewAnimation animation);
    }
}

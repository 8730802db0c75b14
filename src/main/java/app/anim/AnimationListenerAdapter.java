package app.anim;

/**
 * A {@link ViewAnimation.Listener} that does nothing, for listeners that need only some of the calls.
 */
public abstract class AnimationListenerAdapter implements ViewAnimation.Listener {

    @Override
    public void onAnimationStart(ViewAnimation animation) {
    }

    @Override
    public void onAnimationEnd(ViewAnimation animation) {
    }

    @Override
    public void onAnimationCancel(ViewAnimation animation) {
    }
}

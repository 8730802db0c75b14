package androidx.constraintlayout.motion.widget;

import android.view.View;

/**
 * Stand-in for MotionLayout's view transition (the constraint-layout library is not in this build):
 * a(...) applies the transition's end state to the views; with no motion scene there is none.
 */
public class ViewTransition {

    public static void a(ViewTransition transition, View[] views) {
    }
}

/*
 * Touch listener that never consumes an event, so views using the shared INSTANCE keep their
 * normal touch handling.
 */
package app.misc;

import android.view.MotionEvent;
import android.view.View;

public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}

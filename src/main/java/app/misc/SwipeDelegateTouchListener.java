/*
 * Touch listener that holds a snapshot of one swipe's drawing state and hands every touch event,
 * with the view it arrived on, to RecyclerViewItemSwipeController.onDelegateSwipe.
 */
package app.misc;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.util.RecyclerViewItemSwipeController;

public final class SwipeDelegateTouchListener implements View.OnTouchListener {
    public final RecyclerViewItemSwipeController swipeController;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * These values are fixed at construction, so passing newer offsets needs a new listener.
     */
    public final float dX;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public final boolean onTouch(View v, MotionEvent event) {
        RecyclerViewItemSwipeController.onDelegateSwipe(swipeController, canvas, recyclerView, viewHolder, dX, actionState, isCurrentlyActive, v, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the controller has seen it.
        return false;
    }

    public SwipeDelegateTouchListener(RecyclerViewItemSwipeController recyclerViewItemSwipeController, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, int actionState, boolean isCurrentlyActive) {
        this.swipeController = recyclerViewItemSwipeController;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }
}

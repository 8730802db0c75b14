/*
 * Touch listener with two modes, chosen by constructor, which the RecyclerView's touch handling
 * moves through in turn. Mode 0 watches for the finger lifting, marks a swipe that went far enough
 * left as VISIBLE, and while the controller's state is not GONE it installs a mode 1 listener on
 * the RecyclerView and makes the children unclickable. Mode 1 waits for the next ACTION_DOWN and
 * then installs a SwipeDelegateTouchListener. Both modes return false, so events are never
 * consumed.
 */
package app.misc;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.util.RecyclerViewItemSwipeController;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final RecyclerViewItemSwipeController swipeController;
    public final float dX;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    /**
     * This is 0 or 1 and is set only by which constructor is used; the two constructors differ in
     * where dX sits in the parameter list.
     */
    public final int mode;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                // a lifted finger or a cancelled gesture ends the swipe
                boolean released = event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP;
                // swiping takes the value of released as it is: true for ACTION_UP or
                // ACTION_CANCEL, false for every other action.
                swipeController.swiping = released;
                // swiped far enough to the left to reveal the buttons
                if (released && dX < -300.0F) {
                    // With dX of -350 on ACTION_UP the state becomes VISIBLE; with -200, or on
                    // ACTION_MOVE, it keeps whatever it already was.
                    swipeController.swipeState = RecyclerViewItemSwipeController.SwipeState.VISIBLE;
                }
                if (swipeController.swipeState != RecyclerViewItemSwipeController.SwipeState.GONE) {
                    // This argument order selects the second constructor, so the RecyclerView's
                    // listener switches to mode 1 and keeps the same captured values.
                    recyclerView.setOnTouchListener(new SwipeTouchListener(swipeController, canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive));
                    // Every current child is made unclickable, so while the state is not GONE a
                    // tap does not reach the rows' click handling.
                    for (int index = 0; index < recyclerView.getChildCount(); index++) {
                        recyclerView.getChildAt(index).setClickable(false);
                    }
                }
                return false;
            }
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only a new press swaps in the delegate listener; moves and releases in mode
                    // 1 pass through untouched.
                    recyclerView.setOnTouchListener(new SwipeDelegateTouchListener(swipeController, canvas, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
                }
                return false;
        }
    }

    public SwipeTouchListener(RecyclerViewItemSwipeController recyclerViewItemSwipeController, float dX, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive) {
        this.mode = 0;
        this.swipeController = recyclerViewItemSwipeController;
        this.dX = dX;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    public SwipeTouchListener(RecyclerViewItemSwipeController recyclerViewItemSwipeController, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        this.mode = 1;
        this.swipeController = recyclerViewItemSwipeController;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }
}

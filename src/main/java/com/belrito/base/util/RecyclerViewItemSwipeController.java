/*
 * Lets RecyclerView rows be swiped left only, with no dragging. The swipeState and swiping fields
 * are shared between onChildDraw, convertToAbsoluteDirection and the static onDelegateSwipe. While
 * swipeState is GONE, a swipe frame installs a SwipeTouchListener on the RecyclerView. On
 * ACTION_UP, onDelegateSwipe draws the row back at dX 0, swaps the listener out, makes children
 * clickable and resets both fields.
 */
package com.belrito.base.util;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.NoOpTouchListener;
import app.misc.SwipeTouchListener;

public class RecyclerViewItemSwipeController extends ItemTouchHelper.Callback {

    public static final int NO_FLAGS = 0;

    /**
     * Read by onChildDraw and convertToAbsoluteDirection; within this class only onDelegateSwipe
     * writes it, and only back to GONE.
     */
    public SwipeState swipeState = SwipeState.GONE;
    /**
     * While true, convertToAbsoluteDirection reports no direction, so ItemTouchHelper finds no
     * swipe direction to complete.
     */
    public boolean swiping;

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = ItemTouchHelper.LEFT;
        return ItemTouchHelper.Callback.makeMovementFlags(NO_FLAGS, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        // With drag flags set to NO_FLAGS, no row is moved, so no move is ever accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // swipeState starts as GONE, so the first swipe frame installs the release listener below.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && swipeState != SwipeState.GONE) {
            if (swipeState == SwipeState.VISIBLE) {
                // Math.min against a negative bound holds the row at least 300 px to the left: a
                // dX of -120 becomes -300, while -450 stays -450.
                dX = Math.min(dX, -300);
            }
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // This runs on each swipe frame while the state is GONE, so the newest listener holds
            // the latest dX and draw arguments.
            recyclerView.setOnTouchListener(new SwipeTouchListener(this, dX, canvas, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
        }
        // This check is separate from the branches above, so in the GONE state the row is drawn at
        // the raw dX for swipes and for any other action state.
        if (swipeState == SwipeState.GONE) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (swiping) {
            // Once swipeState is back to GONE this clears swiping, yet the current call still
            // returns NO_FLAGS.
            swiping = swipeState != SwipeState.GONE;
            return NO_FLAGS;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @SuppressLint("ClickableViewAccessibility")
    public static boolean onDelegateSwipe(
            RecyclerViewItemSwipeController optionController,
            Canvas canvas,
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            float dY, int actionState, boolean isCurrentlyActive, View view, MotionEvent event) {
        // Every path returns false, leaving the touch event unconsumed for the RecyclerView's own
        // handling.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Resets the item to its resting horizontal position
        optionController.superOnChildDraw(canvas, recyclerView, viewHolder, 0, dY, actionState, isCurrentlyActive);
        recyclerView.setOnTouchListener(NoOpTouchListener.INSTANCE);
        // getChildCount counts only attached child views, so only rows on screen are made
        // clickable again.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setClickable(true);
        }
        // Resetting both fields lets the next swipe frame in onChildDraw install a fresh listener.
        optionController.swiping = false;
        optionController.swipeState = SwipeState.GONE;
        return false;
    }

    public enum SwipeState {
        GONE,
        VISIBLE
    }

    /**
     * Gives the static onDelegateSwipe access to the base onChildDraw, which this class overrides.
     */
    private void superOnChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}

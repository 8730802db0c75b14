/*
 * Tests RecyclerViewItemSwipeController by calling it directly rather than through an
 * ItemTouchHelper. The test builds a one-row list, calls onChildDraw with chosen offsets as a
 * swipe would, and dispatches touches to the list. It follows the controller's swipeState from
 * VISIBLE after a far swipe to GONE after the next tap. Along the way it checks the row's
 * translation, its clickability and the swipe direction the controller reports.
 */
package com.belrito.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A row swiped far enough left stays open showing its buttons; the next tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerViewItemSwipeControllerTest {

    @Test
    public void farSwipeHoldsTheRowOpenUntilTheNextTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One clickable row is enough, since clickability is what the controller switches off
        // while the row is open.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setText("row");
                row.setClickable(true);
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 1; }
        });
        activity.setContentView(list);
        // Idling the main looper runs layout, so the view holder at position 0 exists.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // onChildDraw needs a canvas; a 10 by 10 bitmap provides one without a screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        RecyclerViewItemSwipeController controller = new RecyclerViewItemSwipeController();
        int swipe = ItemTouchHelper.ACTION_STATE_SWIPE;

        // dX of -400 is a drag 400 pixels to the left, far enough to hold the row open. The last
        // argument true marks a finger still down.
        controller.onChildDraw(canvas, list, row, -400f, 0f, swipe, true);
        // Lifting the finger on the list is what settles the swipe into the open state.
        touch(list, MotionEvent.ACTION_UP);
        assertEquals(RecyclerViewItemSwipeController.SwipeState.VISIBLE, controller.swipeState);
        assertFalse(row.itemView.isClickable());
        // While open, a shorter drag still shows the buttons' width.
        controller.onChildDraw(canvas, list, row, -100f, 0f, swipe, true);
        // The row stays at -300 even though only -100 was passed, so the open offset wins over the
        // drag.
        assertEquals(-300f, row.itemView.getTranslationX(), 0f);
        // While the row is open, a left swipe maps to flag 0, which ItemTouchHelper treats as no
        // swipe allowed.
        assertEquals(0, controller.convertToAbsoluteDirection(ItemTouchHelper.LEFT, View.LAYOUT_DIRECTION_LTR));

        // A down and an up at the same point, (5, 5) inside the row, make a tap. The tap closes
        // the row, puts the translation back to 0 and makes the row clickable again.
        touch(list, MotionEvent.ACTION_DOWN);
        touch(list, MotionEvent.ACTION_UP);
        assertEquals(RecyclerViewItemSwipeController.SwipeState.GONE, controller.swipeState);
        assertEquals(0f, row.itemView.getTranslationX(), 0f);
        assertTrue(row.itemView.isClickable());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The arguments are down time, event time, action, x, y and meta state. The event is
        // pooled, so it is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, 5f, 5f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}

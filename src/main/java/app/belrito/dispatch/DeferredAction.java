/*
 * Packages one int and two objects so a later callback can act on them, with the chosen
 * constructor fixing kind (0 to 3) and what target, payload and index hold. All four fields are
 * final, so each instance carries one fixed set of arguments. Each interface method expects a
 * matching layout: execute reads the kind-0 fields, onResult the kind-3 fields, and invoke
 * branches between kind 1 and every other kind.
 */
package app.belrito.dispatch;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.p_2;
import com.belrito.base.activity.CustomizeProductDetailActivity;

import app.callbacks.ProductDetailTask;
import app.misc.BooleanCallback2;

import transport.TransportContext;

import sync.Session;

import java.util.ArrayList;

import app.events.ListenerList;

// Callback adapter; kind selects how target, payload and index are used.
public final class DeferredAction
        implements Session.Listener, ListenerList.Event,
                   BooleanCallback2 {

    /**
     * Set only by the constructors: 0 for an uploader and event, 1 for two Player.f_2 values, 2
     * for an event time and snapshot, 3 for an activity and image list.
     */
    public final int kind;
    public final int index;
    public final Object target;
    public final Object payload;

    public DeferredAction(EventUploader uploader, TransportContext event, int id) {
        this.kind = 0;
        this.target = uploader;
        this.payload = event;
        this.index = id;
    }

    public DeferredAction(int positionId, Player.f_2 oldPosition,
                   Player.f_2 newPosition) {
        this.kind = 1;
        this.index = positionId;
        this.target = oldPosition;
        this.payload = newPosition;
    }

    public DeferredAction(AnalyticsListener.a_2 eventTime,
                   p_2 snapshot, int id) {
        this.kind = 2;
        this.target = eventTime;
        this.payload = snapshot;
        this.index = id;
    }

    public DeferredAction(CustomizeProductDetailActivity a, ArrayList images,
                   int imageId) {
        this.kind = 3;
        this.target = a;
        this.payload = images;
        this.index = imageId;
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) target;
        TransportContext event = (TransportContext) payload;
        // Schedules the event one past the stored index, so an instance built with id 2 schedules
        // with 3.
        uploader.scheduler.schedule(event, index + 1);
        return null;
    }

    @Override
    public void onResult(final boolean success) {
        CustomizeProductDetailActivity a = (CustomizeProductDetailActivity) target;
        ArrayList images = (ArrayList) payload;
        int imageId = index;
        // The task goes through runOnUiThread, so its work happens on the activity's UI thread
        // whichever thread calls onResult.
        a.runOnUiThread(
                new ProductDetailTask(a, success, images, imageId));
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 1: {
                int index = this.index;
                Player.f_2 oldPosition = (Player.f_2) target;
                Player.f_2 newPosition = (Player.f_2) payload;
                final Player.c_2 listener = (Player.c_2) o;
                int i = com.google.android.exoplayer2.i_2.H;
                // The listener gets k with the index first, then h with both positions and the
                // same index, in that order.
                listener.k(index);
                listener.h(oldPosition, newPosition, index);
                break;
            }
            default: {
                AnalyticsListener.a_2 eventTime2 = (AnalyticsListener.a_2) target;
                p_2 snapshot = (p_2) payload;
                AnalyticsListener listener = (AnalyticsListener) o;
                // Every kind other than 1 lands here and calls the listener's t with no arguments.
                listener.t();
                break;
            }
        }
    }
}

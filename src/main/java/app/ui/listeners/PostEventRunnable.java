/*
 * Shared stateless runnable that posts a new ListUpdateEvent on the default EventBus each time it
 * runs, so one instance serves every caller.
 */
package app.ui.listeners;

import app.events.ListUpdateEvent;

import com.belrito.base.fragment.BaseListFragment;

public final class PostEventRunnable implements Runnable {
    public static final PostEventRunnable instance = new PostEventRunnable();

    @Override
    public final void run() {
        String tag = BaseListFragment.TAG;
        org.greenrobot.eventbus.EventBus.getDefault().post(new ListUpdateEvent());
    }
}

/*
 * Passes the string "YES" to an ObjectCallback when run, so a confirmation can be handed around as
 * a Runnable.
 */
package app.callbacks;

import app.misc.ObjectCallback;

/**
 * same as YesConfirmRunnable: passes "YES" to the given callback
 */
public final class DelayedYesRunnable implements Runnable {

    public final ObjectCallback callback;

    public final int flag;

    public DelayedYesRunnable(ObjectCallback objectCallback, int i) {
        this.flag = i;
        this.callback = objectCallback;
    }

    @Override
    public final void run() {
        // Whatever flag holds, the callback receives the same "YES" value.
        switch (this.flag) {
            case 0:
                ObjectCallback objectCallback = this.callback;
                objectCallback.onResult("YES");
                return;
            default:
                this.callback.onResult("YES");
                return;
        }
    }
}

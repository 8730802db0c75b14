/*
 * Passes "YES" to an ObjectCallback when run, so a confirmation can be scheduled on a handler or a
 * thread.
 */
package app.callbacks;

import app.misc.ObjectCallback;

/**
 * a runnable that passes "YES" to the given callback
 */
public final class YesConfirmRunnable implements Runnable {

    public final ObjectCallback callback;

    public final int action;

    public YesConfirmRunnable(ObjectCallback objectCallback, int i) {
        this.action = i;
        this.callback = objectCallback;
    }

    @Override
    public final void run() {
        // Both values of action end in the same onResult("YES") call.
        switch (this.action) {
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

/*
 * Runs a wrapped task with a level of protection chosen by mode. Mode 0 runs the task inside a try
 * that catches any Exception; this includes the NullPointerException raised when the task is null.
 * Mode 1 and every other value skip a null task, but let exceptions thrown by the task propagate
 * to the caller.
 */
package app.misc;

public final class SafeRunnable implements Runnable {
    public final int mode;
    public final Runnable task;

    public SafeRunnable(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Exceptions thrown by the task are ignored in this mode
                try {
                    // Only Exception subclasses are caught, so an Error thrown by the task still
                    // propagates out of run().
                    this.task.run();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1: {
                Runnable runnable = this.task;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
            default: {
                Runnable runnable = this.task;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            }
        }
    }
}

/*
 * Runs a wrapped task only when it is non-null, so a null task makes run() a no-op. The branches
 * for mode 0, mode 1 and every other value perform the identical check, so the mode has no effect
 * on behaviour.
 */
package app.misc;

public final class NullCheckedRunnable implements Runnable {
    /**
     * DismissDelayedClickListener passes 0 to 2, and all of these take identical paths through
     * run().
     */
    public final int mode;
    public final Runnable task;

    public NullCheckedRunnable(Runnable task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Runnable runnable = this.task;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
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

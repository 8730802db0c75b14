/*
 * Runs a wrapped task, with the mode deciding whether a null task is tolerated. Modes 0, 2 and
 * every value other than 1 skip a null task silently. Mode 1 calls the task unconditionally and
 * throws NullPointerException if it is null.
 */
package app.misc;

public final class GuardedRunnable implements Runnable {
    /**
     * DismissDelayedClickListener passes 0 to 3 here; 3 reaches the default branch, which behaves
     * the same as 0 and 2.
     */
    public final int mode;
    public final Runnable task;

    public GuardedRunnable(Runnable task, int mode) {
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
            case 1:
                // Callers check for null before using this mode
                this.task.run();
                return;
            case 2: {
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

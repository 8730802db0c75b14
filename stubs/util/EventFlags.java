// Stands in for ExoPlayer's FlagSet: the event flags collected during one listener iteration.
package util;

public final class EventFlags {
    private final int[] flags;

    public EventFlags(int... flags) {
        this.flags = flags.clone();
    }

    public int size() {
        return flags.length;
    }

    public int get(int index) {
        return flags[index];
    }
}

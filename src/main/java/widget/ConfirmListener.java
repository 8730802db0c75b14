package widget;

/**
 * Told when a filter control is switched on or off.
 */
public interface ConfirmListener {
    void onStateChanged(boolean on);
}

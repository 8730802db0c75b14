package app.rangebar;

/**
 * Told the selected minimum and maximum of a range bar when they change.
 */
public interface OnRangeChangeListener {
    void updateRangeLabels(Number minValue, Number maxValue);
}

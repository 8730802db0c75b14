package model;

/**
 * Told which entry of a list was selected.
 */
public interface SelectionListener {
    void onSelected(String entry);
}

package app.adapters;

/**
 * Told the code of the item picked in a list.
 */
public interface OnItemSelectedListener {
    void onItemSelected(String code);
}

/*
 * A single method that receives the new state after a boolean toggle.
 */
package app.misc;

public interface ToggleCallback{
    void onToggle(boolean newState);
}

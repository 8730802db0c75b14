// Stands in for the view-animation library's list of techniques (shrunk name): the one the code plays.
package animation;

public enum Direction {
    /** The view slides down out of sight. */
    SlideOutDown
}

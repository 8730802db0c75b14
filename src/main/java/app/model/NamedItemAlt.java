package app.model;

/**
 * A filter entry shown by its name.
 */
public class NamedItemAlt {
    public String name;

    public String getName() {
        return name;
    }
}

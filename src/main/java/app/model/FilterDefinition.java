package app.model;

import java.util.List;

/**
 * A filter entry shown by its name: key is the field it narrows, type "range" (between min and max)
 * or "list" (one of values).
 */
public class FilterDefinition {
    public String name;
    public String key;
    public String type;
    public List<String> values;
    public double min;
    public double max;

    public String getName() {
        return name;
    }
}

package model;

import app.model.Showcase;

/**
 * An automatic showcase to fill: the handle of its collection, how many products it shows, their
 * order and the showcase itself.
 */
public class ShowcaseEntry {
    public String handle;
    public int itemCount;
    public SortInfo sortInfo;
    public Showcase showcase;
}

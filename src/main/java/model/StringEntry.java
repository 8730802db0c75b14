package model;

/**
 * One string of a stored list.
 */
public class StringEntry {
    public String value;
}

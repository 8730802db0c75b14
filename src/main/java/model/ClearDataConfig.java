package model;

import java.util.List;

/**
 * The app versions whose stored data is cleared.
 */
public class ClearDataConfig {
    public List<StringEntry> versions;
}

package model;

import io.realm.c1_2;

import java.util.List;

/**
 * The app versions whose stored data is cleared.
 */
public class ClearDataConfig extends c1_2 {
    public List<StringEntry> versions;
}

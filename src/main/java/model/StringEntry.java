package model;

import io.realm.c1_2;

/**
 * One string of a stored list.
 */
public class StringEntry extends c1_2 {
    public String value;
}

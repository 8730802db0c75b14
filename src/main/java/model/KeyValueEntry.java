package model;

import io.realm.c1_2;

/**
 * A key with its value as text.
 */
public class KeyValueEntry extends c1_2 {
    public String key;
    public String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package model;

/**
 * A key with its value as text.
 */
public class KeyValueEntry {
    public String key;
    public String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

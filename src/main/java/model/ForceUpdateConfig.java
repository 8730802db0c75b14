package model;

import io.realm.c1_2;

import java.util.List;

/**
 * The app versions that must update, the store URL to update from and the message shown.
 */
public class ForceUpdateConfig extends c1_2 {
    public List<StringEntry> versions;
    public String url;
    public String message;
}

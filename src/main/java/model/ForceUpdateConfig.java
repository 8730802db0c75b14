package model;

import java.util.List;

/**
 * The app versions that must update, the store URL to update from and the message shown.
 */
public class ForceUpdateConfig {
    public List<StringEntry> versions;
    public String url;
    public String message;
}

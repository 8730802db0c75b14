package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model ForceUpdate: the fields the app reads, under the names it calls.
 * versions: the app versions that must update; url: where to update.
 */
public class ForceUpdate {
    private String url;
    private String message;
    private List<String> versions;

    public String a() {
        return url;
    }

    public String b() {
        return message;
    }

    public List<String> c() {
        return versions;
    }
}

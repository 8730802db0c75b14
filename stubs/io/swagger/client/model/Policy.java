package io.swagger.client.model;

/**
 * Stand-in for the backend client's model Policy: the fields the app reads, under the names it calls.
 */
public class Policy {
    private String title;
    private String url;

    public String a() {
        return title;
    }

    public String b() {
        return url;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model MarketingPermission: the fields the app reads, under the names it calls.
 */
public class MarketingPermission {
    private Boolean emailEnabled;
    private Boolean smsEnabled;
    private String text;

    public Boolean a() {
        return emailEnabled;
    }

    public Boolean b() {
        return smsEnabled;
    }

    public String c() {
        return text;
    }
}

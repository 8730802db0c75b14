package model;

/**
 * A policy page of the store (privacy, refund, ...).
 */
public class PolicyEntity {
    public String title;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

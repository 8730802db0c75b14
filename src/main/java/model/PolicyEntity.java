package model;

import io.realm.c1_2;

/**
 * A policy page of the store (privacy, refund, ...).
 */
public class PolicyEntity extends c1_2 {
    public String title;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

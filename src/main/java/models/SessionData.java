package models;

/**
 * What the current session is looking at, sent with the analytics.
 */
public class SessionData {
    public String productName;

    public void setProductName(String productName) {
        this.productName = productName;
    }
}

package models;

/**
 * A store location where the customer can pick up the order.
 */
public class LocalPickUpAddress {
    public String id;
    public String name;
    /** The location's address as one line. */
    public String address;

    public String getId() {
        return id;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model MultiStoreDto: the fields the app reads, under the names it calls.
 * One store of a multi-store account.
 */
public class MultiStoreDto {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

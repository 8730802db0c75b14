package io.swagger.client.model;

/**
 * Stand-in for the backend client's model SmileInitDTO: the fields the app reads, under the names it calls.
 */
public class SmileInitDTO {
    private String customerId;

    public void a(String customerId) {
        this.customerId = customerId;
    }
}

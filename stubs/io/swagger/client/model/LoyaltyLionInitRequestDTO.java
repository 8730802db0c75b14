package io.swagger.client.model;

/**
 * Stand-in for the backend client's model LoyaltyLionInitRequestDTO: the fields the app reads, under the names it calls.
 */
public class LoyaltyLionInitRequestDTO {
    private String email;
    private String customerId;

    public void a(String email) {
        this.email = email;
    }

    public void b(String customerId) {
        this.customerId = customerId;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model LoyaltyLionCredentialDTO: the fields the app reads, under the names it calls.
 */
public class LoyaltyLionCredentialDTO {
    private String token;
    private String secret;

    public String a() {
        return token;
    }

    public String b() {
        return secret;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model SmileCredentialDTO: the fields the app reads, under the names it calls.
 */
public class SmileCredentialDTO {
    private String token;

    public String a() {
        return token;
    }
}

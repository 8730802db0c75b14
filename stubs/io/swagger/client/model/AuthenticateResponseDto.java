package io.swagger.client.model;

/**
 * Stand-in for the backend client's model AuthenticateResponseDto: the fields the app reads, under the names it calls.
 */
public class AuthenticateResponseDto {
    private Boolean multiStore;
    private String accessToken;

    public Boolean a() {
        return multiStore;
    }

    public String b() {
        return accessToken;
    }
}

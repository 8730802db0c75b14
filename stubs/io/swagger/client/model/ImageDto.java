package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ImageDto: the fields the app reads, under the names it calls.
 * The image of a showcase or showcase item.
 */
public class ImageDto {
    private String url;

    public String e() {
        return url;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model CategoryDto: the fields the app reads, under the names it calls.
 */
public class CategoryDto {
    private String name;
    private String id;

    public String b() {
        return name;
    }

    public String c() {
        return id;
    }
}

package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model ClearDataConfigDto: the fields the app reads, under the names it calls.
 * The app versions whose stored data is cleared once more at startup.
 */
public class ClearDataConfigDto {
    private List<String> versions;

    public List<String> a() {
        return versions;
    }
}

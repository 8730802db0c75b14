package io.swagger.client.model;

/**
 * Stand-in for the backend client's model InstalmentConfigDto: the fields the app reads, under the names it calls.
 * parameters: a JSON object, read by the app as Gson's untyped map.
 */
public class InstalmentConfigDto {
    private Object parameters;
    private String logoUrl;
    private Boolean enabled;
    private String title;
    private String provider;

    public Object a() {
        return parameters;
    }

    public String b() {
        return logoUrl;
    }

    public Boolean c() {
        return enabled;
    }

    public String d() {
        return title;
    }

    public String e() {
        return provider;
    }
}

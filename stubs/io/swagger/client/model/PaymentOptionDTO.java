/*
 * Getter-only payment option; this stub has no setters, so each field stays null unless set
 * reflectively.
 */
package io.swagger.client.model;

/**
 * Stand-in for the backend client's model PaymentOptionDTO: the fields the app reads, under the names it calls.
 */
public class PaymentOptionDTO {
    private String name;
    private String platform;
    private Double fee;
    private String imageUrl;
    private Double minAmount;
    private String type;
    private String description;
    private Boolean enabled;
    private Double maxAmount;
    private Integer sortOrder;

    public String a() {
        return name;
    }

    public String b() {
        return platform;
    }

    public Double c() {
        return fee;
    }

    public String d() {
        return imageUrl;
    }

    public Double e() {
        return minAmount;
    }

    public String f() {
        return type;
    }

    public String g() {
        return description;
    }

    public Boolean h() {
        return enabled;
    }

    public Double i() {
        return maxAmount;
    }

    public Integer j() {
        return sortOrder;
    }
}

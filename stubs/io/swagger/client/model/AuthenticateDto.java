/*
 * Each fluent setter stores one field and returns this for chaining; this stub has no getters.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model AuthenticateDto: the fields the app reads, under the names it calls.
 */
public class AuthenticateDto {
    private String storeDomain;
    private EnvironmentEnum environment;
    private String deviceId;
    private String storeId;

    public AuthenticateDto storeDomain(String storeDomain) {
        this.storeDomain = storeDomain;
        return this;
    }

    public AuthenticateDto environment(EnvironmentEnum environment) {
        this.environment = environment;
        return this;
    }

    public AuthenticateDto deviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public AuthenticateDto storeId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    public enum EnvironmentEnum {
        @SerializedName("LIVE") LIVE,
        @SerializedName("PREVIEW") PREVIEW;
    }
}

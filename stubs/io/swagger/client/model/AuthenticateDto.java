package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the backend client's model AuthenticateDto: the fields the app reads, under the names it calls.
 */
public class AuthenticateDto {

    public enum EnvironmentEnum {
        @SerializedName("LIVE") LIVE,
        @SerializedName("PREVIEW") PREVIEW;
    }
}

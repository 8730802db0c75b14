package io.swagger.client.model;

/**
 * Stand-in for the backend client's model SocialMediaChannelDto: the fields the app reads, under the names it calls.
 * One messaging channel of SocialMediaDto.
 */
public class SocialMediaChannelDto {
    private String type;

    public String getType() {
        return type;
    }
}

package io.swagger.client.model;

/**
 * Stand-in for the backend client's model SocialMediaDto: the fields the app reads, under the names it calls.
 */
public class SocialMediaDto {
    private SocialMediaChannelDto primaryChannel;
    private SocialMediaChannelDto secondaryChannel;

    public SocialMediaChannelDto getPrimaryChannel() {
        return primaryChannel;
    }

    public SocialMediaChannelDto getSecondaryChannel() {
        return secondaryChannel;
    }
}

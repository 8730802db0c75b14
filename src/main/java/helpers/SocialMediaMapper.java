package helpers;

import io.swagger.client.model.SocialMediaChannelDto;
import models.SocialMediaChannel;

/**
 * Turns the backend's social media channels into the models kept in Realm.
 */
public final class SocialMediaMapper {

    private SocialMediaMapper() {
    }

    /** The channel as stored, with its place: 1 primary, 2 secondary. */
    public static SocialMediaChannel toRealmModel(SocialMediaChannelDto dto, int order) {
        SocialMediaChannel channel = new SocialMediaChannel();
        channel.order = order;
        channel.type = dto.getType();
        return channel;
    }
}

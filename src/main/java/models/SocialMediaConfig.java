package models;

/**
 * The store's social and messaging channels shown in the app. Stored in Realm under id 1.
 */
public class SocialMediaConfig {
    public int id;
}

package models;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * The store's social and messaging channels shown in the app. Stored in Realm under id 1.
 */
public class SocialMediaConfig extends c1_2 {
    @PrimaryKey
    public int id;
    public SocialMediaChannel firstChannel;
    public SocialMediaChannel secondChannel;
}

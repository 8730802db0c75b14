package models;

import io.realm.c1_2;

/**
 * One messaging channel of the store (e-mail, phone, ...); order is 1 for the primary channel and 2
 * for the secondary one.
 */
public class SocialMediaChannel extends c1_2 {
    public int order;
    public String type;
}

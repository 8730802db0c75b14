package model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * A gift card applied to the checkout: its applied-card id and the code the customer entered.
 * Stored in Realm.
 */
public class GiftCard extends c1_2 {
    @PrimaryKey
    public String id;
    public String code;
}

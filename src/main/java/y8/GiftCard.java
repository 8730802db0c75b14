package y8;

/**
 * A gift card applied to the checkout: its applied-card id and the code the customer entered.
 * Stored in Realm.
 */
public class GiftCard {
    public String id;
    public String code;
}

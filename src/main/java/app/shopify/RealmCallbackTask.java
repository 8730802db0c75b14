package app.shopify;

/**
 * The callback of a Storefront operation whose result the app keeps: true with the value read
 * (when there is one), or false with the error message, if any.
 */
public interface RealmCallbackTask extends ResultCallback {
}

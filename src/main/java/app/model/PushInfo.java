package app.model;

import io.realm.c1_2;

/**
 * A push notification: title, text and the link it opens. Stored in Realm.
 */
public class PushInfo extends c1_2 {
    public String id;
    public String title;
    public String content;
    public String link;
    /** The product or the collection (Storefront ids) that tapping the notification opens. */
    public String shopifyProductId;
    public String categoryId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}

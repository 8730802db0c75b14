package app.model;

/**
 * A push notification: title, text and the link it opens. Stored in Realm.
 */
public class PushInfo {
    public String title;
    public String content;
    public String link;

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

package model;

/**
 * A message the backend shows in the app; read records whether the user has seen it.
 */
public class AppMessage {
    public String id;
    public String messageType;
    public String text;
    public String displayType;
    public boolean read;

    public boolean isRead() {
        return read;
    }
}

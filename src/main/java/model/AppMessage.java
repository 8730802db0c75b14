package model;

import io.realm.c1_2;
import io.realm.annotations.PrimaryKey;

/**
 * A message the backend shows in the app; read records whether the user has seen it.
 */
public class AppMessage extends c1_2 {
    @PrimaryKey
    public String id;
    public String messageType;
    public String text;
    public String displayType;
    public boolean read;

    public boolean isRead() {
        return read;
    }
}

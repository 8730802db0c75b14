package app.model;

import java.util.ArrayList;

/**
 * A chat with the store and its messages.
 */
public class ChatRoom {
    public String id;
    public String visitorId;
    public String deviceId;
    public ArrayList<ChatMessage> messages;
}

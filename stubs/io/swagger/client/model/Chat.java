package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model Chat: the fields the app reads, under the names it calls.
 * StatusEnum: no call site names a value of it, so it has no constants (any value reads as null).
 */
public class Chat {
    private String id;
    private List<Message> messages;
    private String updateDate;
    private String deviceId;
    private StatusEnum status;
    private String visitorId;

    public enum StatusEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public String a() {
        return id;
    }

    public List<Message> b() {
        return messages;
    }

    public String c() {
        return updateDate;
    }

    public String d() {
        return deviceId;
    }

    public StatusEnum e() {
        return status;
    }

    public String f() {
        return visitorId;
    }
}

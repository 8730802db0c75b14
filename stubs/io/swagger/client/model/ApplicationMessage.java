package io.swagger.client.model;

/**
 * Stand-in for the backend client's model ApplicationMessage: the fields the app reads, under the names it calls.
 * DisplayTypeEnum: no call site names a value of it, so it has no constants (any value reads as null).
 */
public class ApplicationMessage {
    private String messageType;
    private String id;
    private String text;
    private DisplayTypeEnum displayType;

    public enum DisplayTypeEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public String a() {
        return messageType;
    }

    public String b() {
        return id;
    }

    public String c() {
        return text;
    }

    public DisplayTypeEnum d() {
        return displayType;
    }
}

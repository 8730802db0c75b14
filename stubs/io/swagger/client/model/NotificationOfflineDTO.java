package io.swagger.client.model;

/**
 * Stand-in for the backend client's model NotificationOfflineDTO: the fields the app reads, under the names it calls.
 * parameters: a JSON object, read by the app as Gson's untyped map.
 * IntervalEnum: no call site names a value of it, so it has no constants (any value reads as null).
 * FrequencyEnum: no call site names a value of it, so it has no constants (any value reads as null).
 */
public class NotificationOfflineDTO {
    private Object parameters;
    private String message;
    private Integer delay;
    private IntervalEnum interval;
    private String title;
    private FrequencyEnum frequency;

    public enum IntervalEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public enum FrequencyEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public Object a() {
        return parameters;
    }

    public String b() {
        return message;
    }

    public Integer c() {
        return delay;
    }

    public IntervalEnum d() {
        return interval;
    }

    public String e() {
        return title;
    }

    public FrequencyEnum f() {
        return frequency;
    }
}

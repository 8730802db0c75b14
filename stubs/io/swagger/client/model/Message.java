package io.swagger.client.model;

/**
 * Stand-in for the backend client's model Message: the fields the app reads, under the names it calls.
 * TypeEnum: no call site names a value of it, so it has no constants (any value reads as null).
 */
public class Message {
    private String id;
    private String chatId;
    private String content;
    private String senderId;
    private String senderName;
    private String fileUrl;
    private String imageUrl;
    private String productId;
    private String productTitle;
    private String productImage;
    private String productPrice;
    private String createDate;
    private String text;
    private TypeEnum type;

    public enum TypeEnum {
        ;

        /** The wire value; each constant is named by it. */
        public String getValue() {
            return name();
        }
    }

    public String a() {
        return id;
    }

    public String b() {
        return chatId;
    }

    public String c() {
        return content;
    }

    public String d() {
        return senderId;
    }

    public String e() {
        return senderName;
    }

    public String f() {
        return fileUrl;
    }

    public String g() {
        return imageUrl;
    }

    public String h() {
        return productId;
    }

    public String i() {
        return productTitle;
    }

    public String j() {
        return productImage;
    }

    public String k() {
        return productPrice;
    }

    public String l() {
        return createDate;
    }

    public String m() {
        return text;
    }

    public TypeEnum n() {
        return type;
    }
}

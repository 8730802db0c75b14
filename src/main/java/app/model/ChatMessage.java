package app.model;

/**
 * One message of a chat. A product message also carries the product's id, title, image and price.
 */
public class ChatMessage {
    public String id;
    public String chatId;
    public String createDate;
    public String text;
    public String senderId;
    public String senderName;
    public String type;
    public String imageUrl;
    public String content;
    public String fileUrl;
    public String productId;
    public String productTitle;
    public String productImage;
    public String productPrice;
}

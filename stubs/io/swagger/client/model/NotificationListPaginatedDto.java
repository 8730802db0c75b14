package io.swagger.client.model;

import java.util.List;

/**
 * Stand-in for the backend client's model NotificationListPaginatedDto: one page of notifications,
 * its number (from 0) and whether it is the last.
 */
public class NotificationListPaginatedDto {
    private List<NotificationDto> content;
    private Integer number;
    private Boolean last;

    public List<NotificationDto> getContent() {
        return content;
    }

    public Integer getNumber() {
        return number;
    }

    public Boolean getLast() {
        return last;
    }

    /** One notification: its text, picture and the product or collection it opens. */
    public static class NotificationDto {
        public String id;
        public String title;
        public String message;
        public String imageUrl;
        public String shopifyProductId;
        public String categoryId;
    }
}

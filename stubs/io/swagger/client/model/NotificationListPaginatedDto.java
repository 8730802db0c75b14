package io.swagger.client.model;

/**
 * Stand-in for the backend client's model NotificationListPaginatedDto: the fields the app reads, under the names it calls.
 */
public class NotificationListPaginatedDto {
}

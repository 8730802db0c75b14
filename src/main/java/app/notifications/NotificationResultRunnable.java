/*
 * Turns one page of notification DTOs into PushInfo objects and hands them to a ResultCallback
 * when run, so the caller picks the thread by where it posts the runnable.
 */
package app.notifications;

import app.model.PushInfo;
import app.shopify.ResultCallback;

import io.realm.RealmList;
import io.swagger.client.model.NotificationListPaginatedDto;

/**
 * Hands one loaded page of notifications to its callback on the thread it is posted to, as
 * [page number, the notifications, whether a next page exists].
 */
public final class NotificationResultRunnable implements Runnable {
    public final NotificationListPaginatedDto page;
    public final ResultCallback callback;
    public final int pageNumber;

    public NotificationResultRunnable(NotificationListPaginatedDto page, ResultCallback callback, int pageNumber) {
        this.page = page;
        this.callback = callback;
        this.pageNumber = pageNumber;
    }

    @Override
    public void run() {
        RealmList<PushInfo> notifications = new RealmList<>();
        // A page with no content still reports success, with an empty list.
        if (page.getContent() != null) {
            for (NotificationListPaginatedDto.NotificationDto item : page.getContent()) {
                PushInfo notification = new PushInfo();
                notification.id = item.id;
                notification.title = item.title;
                notification.content = item.message;
                // The link field carries the DTO's image URL.
                notification.link = item.imageUrl;
                notification.shopifyProductId = item.shopifyProductId;
                notification.categoryId = item.categoryId;
                notifications.add(notification);
            }
        }
        // A missing last flag counts as not last, so a next page is reported: getLast() null gives
        // true, while TRUE gives false.
        callback.onResult(true, pageNumber, notifications, !Boolean.TRUE.equals(page.getLast()));
    }
}

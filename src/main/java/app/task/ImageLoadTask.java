package app.task;

import android.app.PendingIntent;

import com.bumptech.glide.Glide;

import app.misc.BigPictureNotificationTarget;
import app.misc.NotificationHelper;
import app.ref.PendingCount;

/**
 * Loads the image of a push notification as a bitmap; the target then posts the notification with
 * the big picture, or the plain one when the image can't be loaded.
 */
public final class ImageLoadTask implements Runnable {

    public final NotificationHelper helper;
    public final String imageUrl;
    public final String title;
    public final String text;
    public final PendingCount<PendingIntent> intent;
    public final int icon;

    public ImageLoadTask(NotificationHelper helper, String imageUrl, String title, String text,
                         PendingCount<PendingIntent> intent, int icon) {
        this.helper = helper;
        this.imageUrl = imageUrl;
        this.title = title;
        this.text = text;
        this.intent = intent;
        this.icon = icon;
    }

    @Override
    public void run() {
        Glide.with(helper.getContext().getApplicationContext())
                .load(imageUrl)
                .asBitmap()
                .into(new BigPictureNotificationTarget(helper, title, text, intent, icon));
    }
}

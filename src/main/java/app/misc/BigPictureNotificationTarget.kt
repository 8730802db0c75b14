/*
 * Glide target that requests the image at 1024 by 512 and turns it into an expanded picture
 * notification, using the helper's context, channel id and id generator. On success the bitmap is
 * both the collapsed large icon and the expanded picture, with HTML-rendered title and text. On
 * failure the same title, text and pending intent go to NotificationHelper.postNotification for a
 * text-only notification.
 */
package app.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.bumptech.glide.request.target.SimpleTarget
import app.ref.PendingCount
import com.belrito.R
import com.bumptech.glide.request.animation.GlideAnimation
import com.belrito.BelritoApplication
import com.belrito.base.util.AppUtil

/**
 * Bitmap target that builds a BigPictureStyle notification when
 * the bitmap loads, or falls back to a plain text notification on failure.
 */
class BigPictureNotificationTarget(
    val notifier: NotificationHelper,
    val title: String?,
    val text: String?,
    val intent: PendingCount<PendingIntent?>,
    val icon: Int
) : SimpleTarget<Bitmap>(1024, 512) {

    override fun onResourceReady(resource: Bitmap, transition: GlideAnimation<in Bitmap>?) {
        // Both strings must be non-null here; the !! operators throw otherwise.
        val titleStr = title!!
        val textStr = text!!
        val contentIntent = intent.value
        val manager = notifier.context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Ids come from the current date formatted as ddHHmmss, so day 15 at 09:30:05 gives
        // 15093005. Two notifications posted in the same second therefore share an id, and the
        // later one replaces the earlier.
        val notificationId = notifier.newNotificationId()
        val builder = NotificationCompat.Builder(notifier.context, notifier.channelId)
        val bigPicture = NotificationCompat.BigPictureStyle().run {
            setBigContentTitle(HtmlCompat.fromHtml(titleStr, HtmlCompat.FROM_HTML_MODE_LEGACY))
            bigPicture(resource)
            // Clears the large icon in the expanded view so the picture is not shown twice.
            bigLargeIcon(null as Bitmap?)
            setSummaryText(HtmlCompat.fromHtml(textStr, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
        builder
            .setChannelId(notifier.channelId)
            .setAutoCancel(true)
            .setContentTitle(HtmlCompat.fromHtml(titleStr, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setContentText(HtmlCompat.fromHtml(textStr, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.notification)
            .setColor(
                ContextCompat.getColor(
                    notifier.context,
                    android.R.color.transparent
                )
            )
            .setLargeIcon(resource)
            .setStyle(bigPicture)
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        // The pattern alternates off and on times in milliseconds: wait 0, vibrate 100, pause 220,
        // vibrate 120.
        builder.setVibrate(longArrayOf(0, 100, 220, 120))
        builder.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        )
        // Channels exist only from API 26, where a notification posted to an unregistered channel
        // is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    notifier.channelId,
                    AppUtil.getApplicationName(BelritoApplication.getInstance()),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        manager.notify(notificationId, builder.build())
    }

    /**
     * Uses the icon resource as the large icon, and postNotification generates its own id.
     */
    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
        notifier.postNotification(icon, title!!, text!!, intent.value)
    }
}

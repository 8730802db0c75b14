package app.misc

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ref.PendingCount
import com.belrito.R
import app.task.ImageLoadTask
import com.belrito.BelritoApplication
import com.belrito.base.util.AppUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Helper class for showing notifications.
 *
 * A notification is a UI element that is displayed outside your app's normal UI.
 * Notifications appear in the device's notification area, where users can
 * tap on them to open the corresponding activity defined in the PendingIntent.
 */
class NotificationHelper(val context: Context) {

    // The id of the channel.
    var channelId = AppUtil.getApplicationName(BelritoApplication.getInstance())

    /**
     * Shows a notification, with a big picture when [imageUrl] is a web URL.
     *
     * @param title Title to be shown
     * @param text Text corresponding to the Title field
     * @param intent Intent opened when the notification is tapped.
     * @param imageUrl URL of the image to be shown.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(
        title: String?,
        text: String?,
        intent: Intent?,
        imageUrl: String?
    ) {
        val notificationImageIcon = R.mipmap.ic_launcher
        val notificationPendingIntent = PendingCount<PendingIntent?>()
        // A null intent throws here, before title or text are checked.
        intent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Intents that differ only in extras match the same PendingIntent. A per-second action
        // keeps FLAG_UPDATE_CURRENT from overwriting a pending intent made in an earlier second.
        intent.action = newNotificationId().toString()
        // FLAG_IMMUTABLE exists from API 23. From API 31 on, every PendingIntent must state
        // whether it is mutable.
        notificationPendingIntent.value = if (android.os.Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(
                context, Math.random().toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context, Math.random().toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // Nothing is shown when title or text is null or empty.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {
            // If a web URL of an image is given, load the image and show it.
            // Otherwise show a simple text notification.
            if (!TextUtils.isEmpty(imageUrl) &&
                imageUrl!!.length > 4 &&
                Patterns.WEB_URL.matcher(imageUrl).matches()
            ) {
                try {
                    // The image load task is posted to the main thread, whichever thread calls
                    // this method.
                    Handler(Looper.getMainLooper()).post(
                        ImageLoadTask(
                            this,
                            imageUrl,
                            title,
                            text,
                            notificationPendingIntent,
                            notificationImageIcon
                        )
                    )
                } catch (e: Exception) {
                    Log.e("glidebltmap", e.localizedMessage)
                }
            } else {
                // Show a simple text notification.
                postNotification(
                    notificationImageIcon, title!!, text!!,
                    notificationPendingIntent.value
                )
            }
        }
    }

    /**
     * Creates the notification that ends up shown to the user.
     *
     * @param icon The icon to show, referenced by an integer.
     * @param title Title of the notification.
     * @param text Text corresponding to the Title field.
     * @param intent The pending intent to use in the notification.
     */
    fun postNotification(
        icon: Int,
        title: String,
        text: String,
        intent: PendingIntent?
    ) {
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder
            .setChannelId(channelId)
            .setSmallIcon(R.drawable.notification)
            .setColor(ContextCompat.getColor(context, android.R.color.transparent))
            .setLargeIcon(
                BitmapFactory.decodeResource(context.resources, icon)
            )
            .setContentTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setContentText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(
                        HtmlCompat.fromHtml(
                            title,
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).toString()
                    )
                    .bigText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString())
            )
            .setContentIntent(intent)
            .setAutoCancel(true)
        notificationBuilder.setVibrate(longArrayOf(0, 100, 220, 120))
        if (intent != null) {
            notificationBuilder.setContentIntent(intent)
        }
        notificationBuilder.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        )
        // The channel must exist on API 26+ before notify. Its id and name are both the
        // application name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    AppUtil.getApplicationName(BelritoApplication.getInstance()),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // A new id is taken per call, so notifications from different seconds stack instead of
        // replacing each other.
        manager.notify(newNotificationId(), notificationBuilder.build())
    }

    /**
     * This method is used to generate the Notification Id dynamically.
     * @return INT Containing the notification Id
     */
    fun newNotificationId(): Int {
        // The id is day of month, hour, minute and second. For example, the 5th at 14:03:09 gives
        // "05140309", which is 5140309. The largest value, 31235959, fits in an Int.
        val now = Date()
        val notificationId = SimpleDateFormat("ddHHmmss", Locale.US).format(now)
        return Integer.parseInt(notificationId)
    }
}

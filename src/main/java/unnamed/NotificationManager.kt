/*
 * Posts each AbsNotification as a system notification and keeps the latest one per business
 * channel, so getShown can return it later. A null channel is posted under the channel "default".
 */
package unnamed

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat

/** Shows the app's in-app notifications as system notifications, one per business channel. */
class NotificationManager private constructor() {
    /** The notification last shown on each business channel. */
    private val shown = LinkedHashMap<String?, AbsNotification>()

    fun show(notification: AbsNotification) {
        // The map is keyed by the raw bizChannel, so a null channel is stored under null and not
        // under "default".
        shown[notification.bizChannel] = notification
        val context = AppContextHolder.getContext()
        val system = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val channel = notification.bizChannel ?: "default"
        // Notification channels exist only from API 26, and this step runs on every show.
        if (Build.VERSION.SDK_INT >= 26) {
            system.createNotificationChannel(NotificationChannel(channel, channel, android.app.NotificationManager.IMPORTANCE_DEFAULT))
        }
        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(notification.getTitle())
            .setContentText(notification.getContent())
            .setNumber(notification.count)
            .setAutoCancel(true)
        // The id is the channel name's hash, so a second notification on the same channel replaces
        // the first instead of stacking beside it.
        system.notify(channel.hashCode(), builder.build())
    }

    /** The notification last shown on [bizChannel], or null. */
    fun getShown(bizChannel: String?): AbsNotification? = shown[bizChannel]

    companion object {
        private val INSTANCE = NotificationManager()

        @JvmStatic
        fun getInstance(): NotificationManager = INSTANCE
    }
}

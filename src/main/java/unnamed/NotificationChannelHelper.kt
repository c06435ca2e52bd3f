package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** The app's message notification channel, null until one is created. */
object NotificationChannelHelper {
    const val CHANNEL_ID = "taurus_message"

    val notificationChannel: NotificationChannel?
        get() = (AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotificationChannel(CHANNEL_ID)
}

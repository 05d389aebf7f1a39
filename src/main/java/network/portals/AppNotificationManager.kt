/*
 * Registers the app's single notification channel with the system, so that notifications posted
 * under CHANNEL_ID have a channel to go to.
 */
package network.portals

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import network.portals.vpn.R

/**
 * The app's notifications go through the channel that init creates.
 */
class AppNotificationManager(private val notificationManager: NotificationManager) {
    fun init(ctx: Context) {
        // Channels exist from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With low importance the notification is posted without sound.
            val channel = NotificationChannel(
                CHANNEL_ID,
                ctx.getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * A notification must name this id to land in the channel that init makes.
         */
        const val CHANNEL_ID = "vpn_connection"
    }
}

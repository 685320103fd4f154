package com.norvedex.radar.mapapp22.periodicnotification

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.Consts
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

/**
 * A reminder repeated every notif_days days while notif_enable holds, with the texts notif_title,
 * notif_ticker and notif_content. The alarm fires PeriodicNotificationReceiver, which calls show.
 */
object PeriodicNotification {

    private const val CHANNEL_ID = "periodic_notification"
    private const val NOTIFICATION_ID = 7302

    /**
     * Schedules the repeating alarm from the remote settings, or cancels it when they turn it off.
     * Reached by reflection from NotificationUtils.
     */
    @JvmStatic
    fun init(context: Context) {
        val configs = RemoteConfigHelper.configs
        val days = configs.getLong(Consts.PeriodicNotification.DEFAULT_DAYS_KEY)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val operation = PendingIntent.getBroadcast(
            context, NOTIFICATION_ID,
            Intent(context, PeriodicNotificationReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        if (!configs.getBoolean(Consts.PeriodicNotification.DEFAULT_ENABLE_KEY) || days <= 0) {
            alarmManager.cancel(operation)
            return
        }
        val interval = days * AlarmManager.INTERVAL_DAY
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, operation
        )
    }

    /**
     * Posts the reminder; its click opens PeriodicNotificationApp's onClick activity.
     */
    fun show(context: Context) {
        val app = PeriodicNotificationApp.instance ?: return
        val configs = RemoteConfigHelper.configs
        if (!configs.getBoolean(Consts.PeriodicNotification.DEFAULT_ENABLE_KEY)
            || !MymPermissionUtils.checkPostNotificationPermission()
        ) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.periodic_channel_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val intent = Intent(context, app.onClick)
            .putExtra(Consts.IntentClickParam.NOTIFICATION_CLICKED, true)
            .putExtra(Consts.IntentClickParam.NOTIFICATION_TYPE, Consts.NotificationType.PERIODIC)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val contentIntent = PendingIntent.getActivity(
            context, NOTIFICATION_ID, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(app.iconSmall)
            .setContentTitle(configs.getString(Consts.PeriodicNotification.DEFAULT_TITLE_KEY))
            .setTicker(configs.getString(Consts.PeriodicNotification.DEFAULT_TICKER_KEY))
            .setContentText(configs.getString(Consts.PeriodicNotification.DEFAULT_CONTENT_KEY))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }
}

package com.norvedex.radar.mapapp22.periodicnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Fired by the repeating alarm that PeriodicNotification.init schedules.
 */
class PeriodicNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PeriodicNotification.show(context)
    }
}

/*
 * Declares what a persistent notification provides: building it, its ID, whether it is active, and
 * adding or removing listeners told of status changes.
 */
package com.norvedex.radar.mapapp22.core.staticnotification

import android.content.Context

import androidx.core.app.NotificationCompat

interface IStaticNotification {
    fun addStatusListener(listener: StaticNotificationListener): Boolean
    fun createNotificationBuilder(context: Context?): NotificationCompat.Builder?
    fun getNotificationID(): Int
    fun getNotificationStatus(context: Context?): Boolean
    fun removeStatusListener(listener: StaticNotificationListener): Boolean

    interface StaticNotificationListener {
        fun onChange(status: Boolean?)
    }
}

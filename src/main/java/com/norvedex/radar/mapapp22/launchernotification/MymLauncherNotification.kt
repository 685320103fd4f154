/*
 * Keeps one statically stored configuration and posts or cancels a persistent notification from
 * it. Builder.build stores the instance, and checkAndDisplay reads it, so any call made before
 * build does nothing. When it runs, checkAndDisplay either posts the notification or cancels it by
 * its fixed id. setStatus saves the user's choice in shared preferences and then calls
 * checkAndDisplay, so a change takes effect at once. createNotification maps the first three items
 * onto three fixed slots of a custom layout.
 */
package com.norvedex.radar.mapapp22.launchernotification

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.Consts
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

/**
 * A persistent notification whose shortcuts start each LNItem's Intent. It shows while the remote
 * flag launcher_notif_enable holds, the user's switch (getStatus) is on and notifications may be
 * posted.
 */
class MymLauncherNotification private constructor(
    private val context: Context,
    @DrawableRes private val iconSmall: Int,
    private val items: List<LNItem>
) {

    /**
     * Keeps only the application context, so the statically held instance does not keep an
     * activity alive.
     */
    class Builder(application: Application) {
        private val context: Context = application.applicationContext
        /**
         * Defaults to 0, so it must be set before build, because a notification without a valid
         * small icon cannot be posted.
         */
        private var iconSmall = 0
        private var items: List<LNItem> = ArrayList()

        fun iconSmall(@DrawableRes iconSmall: Int): Builder {
            this.iconSmall = iconSmall
            return this
        }

        fun launcherItems(items: List<LNItem>): Builder {
            this.items = items
            return this
        }

        /**
         * The new instance replaces any earlier one.
         */
        fun build() {
            INSTANCE = MymLauncherNotification(context, iconSmall, items)
        }
    }

    private fun createNotification(): android.app.Notification {
        val remoteViews = RemoteViews(context.packageName, R.layout.ln_notification)
        // The layout has three slots. With two items the third slot is hidden, and items past the
        // third are never shown.
        for (i in SLOTS.indices) {
            val (slot, icon, title) = SLOTS[i]
            if (i >= items.size) {
                remoteViews.setViewVisibility(slot, View.GONE)
                continue
            }
            val item = items[i]
            remoteViews.setImageViewResource(icon, item.iconRes)
            remoteViews.setTextViewText(title, context.getString(item.titleRes))
            // Copies the item's Intent, so the extras and flags do not pile up on the shared
            // LNItem each time the notification is built. NEW_TASK is needed to start an activity
            // from outside one, and CLEAR_TASK replaces the activities already in the task.
            val intent = Intent(item.intent)
                .putExtra(Consts.IntentClickParam.NOTIFICATION_CLICKED, true)
                .putExtra(Consts.IntentClickParam.NOTIFICATION_TYPE, Consts.NotificationType.LAUNCHER)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // One request code per item: the Intents differ only in their extras.
            val pendingIntent = PendingIntent.getActivity(
                context, NOTIFICATION_ID + i, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            remoteViews.setOnClickPendingIntent(slot, pendingIntent)
        }
        // Ongoing, so the user cannot swipe it away. Low priority and no timestamp keep it quiet.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconSmall)
            .setCustomContentView(remoteViews)
            .setOngoing(true)
            .setShowWhen(false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    private fun display() {
        // Channels exist only from API 26. Creating the same channel on each display is allowed,
        // and the system keeps the importance the channel already has.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.ln_channel_name), NotificationManager.IMPORTANCE_LOW
            )
            channel.setShowBadge(false)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Posting under the same id replaces the earlier notification instead of adding another.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, createNotification())
    }

    companion object {
        private const val CHANNEL_ID = "launcher_notification"
        /**
         * Also the base of the PendingIntent request codes: 7301 to 7303 for the three slots.
         */
        private const val NOTIFICATION_ID = 7301
        private const val PREFS = "launcher_notification"
        private const val STATUS = "status"
        /**
         * For each slot: the clickable container, its icon and its title view ids.
         */
        private val SLOTS = arrayOf(
            Triple(R.id.ln_item_1, R.id.ln_item_1_icon, R.id.ln_item_1_title),
            Triple(R.id.ln_item_2, R.id.ln_item_2_icon, R.id.ln_item_2_title),
            Triple(R.id.ln_item_3, R.id.ln_item_3_icon, R.id.ln_item_3_title)
        )

        private var INSTANCE: MymLauncherNotification? = null

        /**
         * Shows the notification when it may, else removes it. Reached by reflection from
         * NotificationUtils, so it stays a static method taking a Context.
         */
        @JvmStatic
        fun checkAndDisplay(context: Context) {
            // Without an instance nothing happens, not even a cancel.
            val notification = INSTANCE ?: return
            // All three must hold: the remote flag, the user's switch and the notification
            // permission. If any one is false, the notification is removed.
            if (RemoteConfigHelper.configs.getBoolean(Consts.LauncherNotification.DEFAULT_ENABLE_KEY)
                && getStatus(context)
                && MymPermissionUtils.checkPostNotificationPermission()
            ) {
                notification.display()
            } else {
                NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            }
        }

        /**
         * The user's choice; on until set off.
         */
        @JvmStatic
        fun getStatus(context: Context?): Boolean {
            // A null context reads as off, while a context with nothing stored reads as on.
            return context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.getBoolean(STATUS, true) ?: false
        }

        private fun saveStatus(context: Context, status: Boolean) {
            // apply writes to disk later but updates the in-memory value at once, so the
            // checkAndDisplay call that follows reads the new status.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STATUS, status).apply()
        }

        /**
         * Turning on asks for the notification permission first; it stays off when refused.
         * listener.done() runs once the status is stored.
         */
        @JvmStatic
        fun setStatus(activity: Activity?, status: Boolean, listener: LNSetStatusListener) {
            // A null activity returns without calling listener.done.
            if (activity == null) return
            if (!status) {
                // Turning off needs no permission, so the choice is stored and applied at once.
                saveStatus(activity, false)
                checkAndDisplay(activity)
                listener.done()
                return
            }
            MymPermissionUtils.checkPostNotificationPermission(activity, object : MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    // The stored status is the permission answer, so a refusal saves off.
                    saveStatus(activity, isGranted)
                    checkAndDisplay(activity)
                    listener.done()
                }
            })
        }
    }
}

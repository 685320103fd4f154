/*
 * Robolectric tests of the launcher notification and the periodic reminder. setUp runs before each
 * test: it grants POST_NOTIFICATIONS and builds the remote config from defaults, which the
 * notification utilities read. The first test shows a three-shortcut launcher notification, clicks
 * each slot, checks where each goes, and then turns it off and on. The second test schedules the
 * daily reminder, fires it, checks its title and click target, and then disables it through remote
 * config.
 */
package com.norvedex.radar.mapapp22

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.norvedex.radar.mapapp22.config.RemoteConfigApp
import com.norvedex.radar.mapapp22.launchernotification.LNItem
import com.norvedex.radar.mapapp22.launchernotification.LNSetStatusListener
import com.norvedex.radar.mapapp22.launchernotification.MymLauncherNotification
import com.norvedex.radar.mapapp22.periodicnotification.PeriodicNotificationApp
import com.norvedex.radar.mapapp22.util.MenuButtons
import com.norvedex.radar.mapapp22.util.RemoteUtils
import com.norvedex.radar.mapapp22.utils.NotificationUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * The class name every shortcut and reminder must open. It is compared with the started
     * components.
     */
    private val start = "com.norvedex.radar.mapapp22.activity.NewStartActivity"
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each read sees the current notifications and alarms.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        RemoteConfigApp.Builder(RemoteUtils.getDefaults()).build()
    }

    /**
     * The intent carries the MenuButtons ordinal under "menu_id", which the assertion below reads
     * back.
     */
    private fun item(title: Int, icon: Int, menu: MenuButtons) =
        LNItem(title, icon, Intent().setClassName(app, start).putExtra("menu_id", menu.ordinal))

    @Test
    fun launcherShortcutsOpenTheirModulesAndSwitchTurnsItOffAndOn() {
        MymLauncherNotification.Builder(app).iconSmall(R.drawable.notif_icon).launcherItems(listOf(
            item(R.string.map, R.drawable.ln_ic_map, MenuButtons.MAPS),
            item(R.string.location, R.drawable.ln_ic_location, MenuButtons.LOCATION_FINDER),
            item(R.string.speedometer, R.drawable.ln_ic_speedometer, MenuButtons.SPEEDOMETER))).build()
        NotificationUtils.tryToShow(app)

        // Applying the RemoteViews into a throwaway FrameLayout yields real views that can be
        // clicked.
        val shown = notifications.single().contentView.apply(app, FrameLayout(app))
        val opened = listOf(R.id.ln_item_1, R.id.ln_item_2, R.id.ln_item_3).map { slot ->
            shown.findViewById<View>(slot).performClick()
            // nextStartedActivity takes the queued intent off the queue, so each slot's click is
            // checked on its own.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(start, started.component!!.className)
            started.getIntExtra("menu_id", -1)
        }
        // The expected ordinals of MAPS, LOCATION_FINDER and SPEEDOMETER, in slot order.
        assertEquals(listOf(5, 9, 3), opened)
        assertEquals("Speedometer", shown.findViewById<TextView>(R.id.ln_item_3_title).text)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val done = object : LNSetStatusListener { override fun done() {} }
        MymLauncherNotification.setStatus(activity, false, done)
        assertEquals(0, notifications.size)
        MymLauncherNotification.setStatus(activity, true, done)
        // Runs the work queued on the main looper before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, notifications.size)
    }

    @Test
    fun periodicReminderFollowsRemoteSettingsAndOpensStart() {
        PeriodicNotificationApp.Builder(app).iconSmall(R.drawable.notif_icon).onClick(Class.forName(start)).build()
        NotificationUtils.setNotifications(app)
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The reminder must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)

        // Sending the alarm's PendingIntent directly stands in for the alarm firing.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one notification is on the periodic_notification channel.
        val reminder = notifications.single { it.channelId == "periodic_notification" }
        assertEquals(RemoteUtils.getDefaults()["notif_title"], reminder.extras.getString(Notification.EXTRA_TITLE))
        reminder.contentIntent.send()
        assertEquals(start, shadowOf(app).nextStartedActivity.component!!.className)

        // A HashMap copy with notif_enable set to false, so the defaults map itself is left
        // unchanged.
        RemoteConfigApp.Builder(HashMap(RemoteUtils.getDefaults()).apply { put("notif_enable", false) }).build()
        NotificationUtils.setNotifications(app)
        // After the rebuild, setNotifications must leave no alarm scheduled.
        assertEquals(0, alarms.scheduledAlarms.size)
    }
}

package com.norvedex.radar.mapapp22.periodicnotification

import android.app.Application
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Settings of the periodic notification: its small icon and the activity its click opens. Its
 * schedule and texts come from the remote settings (see PeriodicNotification).
 */
class PeriodicNotificationApp private constructor(
    val context: Context,
    @DrawableRes val iconSmall: Int,
    val onClick: Class<*>?
) {

    class Builder(application: Application) {
        private val context: Context = application.applicationContext
        private var iconSmall = 0
        private var onClick: Class<*>? = null

        fun iconSmall(@DrawableRes iconSmall: Int): Builder {
            this.iconSmall = iconSmall
            return this
        }

        fun onClick(onClick: Class<*>): Builder {
            this.onClick = onClick
            return this
        }

        /**
         * The new instance replaces any earlier one.
         */
        fun build() {
            instance = PeriodicNotificationApp(context, iconSmall, onClick)
        }
    }

    companion object {
        var instance: PeriodicNotificationApp? = null
            private set
    }
}

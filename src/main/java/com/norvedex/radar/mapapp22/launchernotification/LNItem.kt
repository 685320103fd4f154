package com.norvedex.radar.mapapp22.launchernotification

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One shortcut of the launcher notification: its title, its icon and the Intent its click starts.
 */
class LNItem(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int, val intent: Intent)

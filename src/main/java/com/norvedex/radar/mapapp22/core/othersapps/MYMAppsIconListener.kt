package com.norvedex.radar.mapapp22.core.othersapps

import android.graphics.drawable.Drawable

interface MYMAppsIconListener {
    /**
     * The icon of one app picked at random from the list, and how many apps the list holds.
     */
    fun onSuccessful(randomAppIcon: Drawable, itemCount: Int)
}

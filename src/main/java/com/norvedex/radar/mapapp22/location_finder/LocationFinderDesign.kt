/*
 * Extends the shared module design with button colours, a button text colour and a settings icon.
 * Each is set by a chainable method that returns the same design.
 */
package com.norvedex.radar.mapapp22.location_finder

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import com.norvedex.radar.mapapp22.design.BaseModuleDesign

class LocationFinderDesign(context: Context) : BaseModuleDesign<LocationFinderDesign>(context) {
    fun setButtonColors(@ColorRes vararg res: Int): LocationFinderDesign {
        // Keeps the raw colour resource ids unresolved, unlike setButtonTextColor and
        // setSettingsIcon, which resolve their ids against context resources at once.
        buttonColors = res
        return this
    }

    public var buttonColors: IntArray? = null
        private set

    var buttonTextColor: Int? = null

    fun setButtonTextColor(@ColorRes res: Int): LocationFinderDesign {
        buttonTextColor = ResourcesCompat.getColor(context.resources, res, null)
        return this
    }

    fun setSettingsIcon(@DrawableRes res: Int): LocationFinderDesign {
        settingsIcon = ResourcesCompat.getDrawable(context.resources, res, null)
        return this
    }

    var settingsIcon: Drawable? = null
}

/*
 * Holds the colors, backgrounds and icons that style the GPS date, time, address and coordinates
 * module. Each setter turns a resource ID into a Drawable or color int at the moment it is called,
 * using the context held by the base design class and no theme. Every setter returns this instance
 * through apply, so calls can be chained. Each field stays null until its setter has run.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.design.BaseModuleDesign
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

class GPSModuleDesign(context: Context) : BaseModuleDesign<GPSModuleDesign>(context) {

    /**
     * Holds a resolved color int rather than a resource ID once setButtonTextColor has run.
     */
    var buttonTextColor: Int? = null

    var listBg: Drawable? = null

    var coordinatesIcon: Drawable? = null
    var addressIcon: Drawable? = null
    var gpsDateIcon: Drawable? = null
    var gpsTimeIcon: Drawable? = null
    var copyIcon: Drawable? = null
    var saveIcon: Drawable? = null
    var goToMapIcon: Drawable? = null
    var mapIcon: Drawable? = null
    var deleteIcon: Drawable? = null
    var cardBg: Drawable? = null

    /**
     * Unlike buttonTextColor, these arrays keep the raw color resource IDs exactly as passed in.
     * They can be replaced only through their setters.
     */
    var buttonColors: IntArray? = null
        private set
    var dialogBgColors: IntArray? = null
        private set

    fun setDialogBgColors(@ColorRes vararg colorsRes: Int) = apply { dialogBgColors = colorsRes }

    /**
     * An ID that matches no drawable makes ResourcesCompat throw Resources.NotFoundException, here
     * as in every drawable setter.
     */
    fun setBottomListBg(@DrawableRes drawableRes: Int) = apply { listBg = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setGPSDateIcon(@DrawableRes drawableRes: Int) = apply { gpsDateIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setGPSTimeIcon(@DrawableRes drawableRes: Int) = apply { gpsTimeIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setAddressIcon(@DrawableRes drawableRes: Int) = apply { addressIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setButtonTextColor(@ColorRes buttonTextColorRes: Int) = apply { buttonTextColor = ResourcesCompat.getColor(context.resources, buttonTextColorRes, null) }

    /**
     * setCardBg and setCardBgColor both write cardBg, so whichever is called last decides the card
     * background.
     */
    fun setCardBg(@DrawableRes drawableRes: Int) = apply { cardBg = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setCardBgColor(@ColorRes color: Int) = apply {
        // Passes 15 dp converted to pixels for the device density, a left-to-right orientation and
        // a one-element array holding the color resource ID, unresolved, to the gradient helper.
        cardBg = MymDrawableUtils.getGradientDrawable(context, MymUtils.dpToPx(context, 15f), GradientDrawable.Orientation.LEFT_RIGHT, *intArrayOf(color))
    }

    fun setCoordinatesIcon(@DrawableRes drawableRes: Int) = apply { coordinatesIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setCopyIcon(@DrawableRes drawableRes: Int) = apply { copyIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setDeleteIcon(@DrawableRes drawableRes: Int) = apply { deleteIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setGoToMapIcon(@DrawableRes drawableRes: Int) = apply { goToMapIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }

    fun setMapIcon(@DrawableRes drawableRes: Int) = apply { mapIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }


    fun setButtonColors(@ColorRes vararg colorsRes: Int) = apply { buttonColors = colorsRes }

    fun setSaveIcon(@DrawableRes drawableRes: Int) = apply { saveIcon = ResourcesCompat.getDrawable(context.resources, drawableRes, null) }
}

/*
 * Keeps one process-wide set of options for the screen that lists other apps, and opens that
 * screen. Each setter stores its value on the singleton and returns the same object, so calls can
 * chain. withTest returns nothing, so it must end a chain. setContext has to come before
 * setBackground, because the background drawable is resolved through the stored context at the
 * moment it is set. Of these options, goOurAppsActivity reads only groupType, plus one
 * remote-config value, when it starts the screen.
 */
package com.norvedex.radar.mapapp22.core.othersapps

import android.app.Activity
import android.app.Application
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.activities.OurAppsActivity
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

/**
 * Settings of the our-apps screen, set once from the Application through the chained setters.
 * Colours are resource ids; unset values keep the layout's own.
 */
object MymOurAppsManager {
    /**
     * Held as the Application, so the stored reference does not keep an Activity alive.
     */
    var context: Application? = null
        private set
    /**
     * Used until setGroupType is called; goOurAppsActivity passes it to the screen it starts.
     */
    var groupType: GroupType = GroupType.APPWEST
        private set
    const val clickEvent: String = "our_apps_click"
    /**
     * A resolved Drawable, unlike the resource-id fields below, so its value is fixed when
     * setBackground runs.
     */
    var background: Drawable? = null
        private set
    var toolbarTitle: String? = null
        private set
    @ColorRes
    var toolbarColor: Int? = null
        private set
    @ColorRes
    var descriptionTextColor: Int? = null
        private set
    @DrawableRes
    var descriptionBackgroundDrawable: Int? = null
        private set
    @ColorRes
    var appNameTextColor: Int? = null
        private set
    @ColorRes
    var downloadButtonColor: Int? = null
        private set
    /** Set by withTest(); the list is then asked for in test mode. */
    var isTest: Boolean = false
        private set

    fun setContext(context: Application): MymOurAppsManager {
        this.context = context
        return this
    }

    fun setGroupType(groupType: GroupType): MymOurAppsManager {
        this.groupType = groupType
        return this
    }

    fun setBackground(@DrawableRes drawableRes: Int): MymOurAppsManager {
        // If no context has been set yet, the result is null, which also wipes out any background
        // set earlier.
        background = context?.let { MymDrawableUtils.getDrawable(it, drawableRes) }
        return this
    }

    fun setAppNameTextColor(@ColorRes colorRes: Int): MymOurAppsManager {
        appNameTextColor = colorRes
        return this
    }

    fun setDescriptionTextColor(@ColorRes colorRes: Int): MymOurAppsManager {
        descriptionTextColor = colorRes
        return this
    }

    fun setDownloadButtonColor(@ColorRes colorRes: Int): MymOurAppsManager {
        downloadButtonColor = colorRes
        return this
    }

    fun setToolbarColor(@ColorRes colorRes: Int): MymOurAppsManager {
        toolbarColor = colorRes
        return this
    }

    /**
     * Returns Unit rather than the manager, so it cannot be followed by another chained call.
     */
    fun withTest() {
        isTest = true
    }

    fun goOurAppsActivity(activity: Activity?) {
        // A null activity makes the call do nothing.
        activity ?: return
        // The icon type is read from remote config on every call, so a newly fetched value applies
        // the next time the screen opens.
        OurAppsActivity.start(activity, groupType,
            RemoteConfigHelper.configs.getString("our_apps_toolbar_icon_type"))
    }
}

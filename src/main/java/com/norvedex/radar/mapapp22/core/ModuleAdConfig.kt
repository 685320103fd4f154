package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.widget.LinearLayout
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import java.io.Serializable

/**
 * A module's ads (interstitial before its actions, natives in its containers), carried to the
 * module's screens in an Intent. The listener (the screen that owns the ads) is not serialized: it
 * is kept per module name for the process.
 */
open class ModuleAdConfig(
    val moduleName: String,
    listener: Listener?,
    val ids: ModuleIds?
) : Serializable {

    interface Listener {
        fun skipOnResumePaywall(activity: Activity?)
        fun skipOnResumeInters(activity: Activity?)
        fun runnableFinished(activity: Activity?)
        fun loadBottom(activity: Activity?, layout: LinearLayout?)
        fun loadTop(activity: Activity?, layout: LinearLayout?)
        fun showModuleAd(activity: Activity?, freq: String?, runnable: Runnable?, tag: String?, forceShow: Boolean)
    }

    interface ListenerForNative {
        fun loadNative(activity: Activity, container: LinearLayout)
    }

    init {
        if (listener != null) listeners[moduleName] = listener
    }

    val listener: Listener?
        get() = listeners[moduleName]

    /**
     * The module's interstitial, when its remote key is on, before the runnable; else the
     * runnable at once.
     */
    fun show(activity: Activity, runnable: Runnable, tag: String?) {
        val listener = listener
        if (listener != null && isEnabled(ids?.intersEnableKey)) {
            listener.showModuleAd(activity, ids?.freq, runnable, tag, false)
        } else {
            runnable.run()
        }
    }

    fun loadTop(activity: Activity, container: LinearLayout?) {
        if (isEnabled(ids?.topEnableKey)) listener?.loadTop(activity, container)
    }

    fun loadBottom(activity: Activity, container: LinearLayout?) {
        if (isEnabled(ids?.bottomEnableKey)) listener?.loadBottom(activity, container)
    }

    open fun loadNative(activity: Activity, container: LinearLayout) {
        loadBottom(activity, container)
    }

    protected fun isEnabled(key: String?): Boolean {
        return key != null && RemoteConfigHelper.areAdsEnabled() && RemoteConfigHelper.configs.getBoolean(key)
    }

    companion object {
        private val listeners = HashMap<String, Listener>()
    }
}

package com.norvedex.radar.mapapp22.core.configurations

import android.app.Activity
import android.widget.LinearLayout
import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.ModuleIds

/**
 * The native ad preloaded at the start, handed to the tutorial in an Intent; the loader it moves
 * is not serialized but kept for the process.
 */
class TutorialAdConfig(enableKey: String, listenerForNative: ListenerForNative) :
    ModuleAdConfig("tutorial", null, ModuleIds(null, null, enableKey)) {

    init {
        nativeListener = listenerForNative
    }

    override fun loadNative(activity: Activity, container: LinearLayout) {
        if (isEnabled(ids?.bottomEnableKey)) nativeListener?.loadNative(activity, container)
    }

    companion object {
        private var nativeListener: ListenerForNative? = null
    }
}

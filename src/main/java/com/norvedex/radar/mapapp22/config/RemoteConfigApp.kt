/*
 * Holds the app's remote config defaults in a single process-wide instance. A caller creates a
 * Builder with either a defaults map or a BaseRCUtils subclass and calls build(), which constructs
 * the object and stores it in the companion. Reading instance throws until that has happened, and
 * each later build replaces it.
 */
package com.norvedex.radar.mapapp22.config

import com.norvedex.radar.mapapp22.core.BaseRCUtils
import com.norvedex.radar.mapapp22.core.BaseRCUtilsHelper
import java.util.HashMap

class RemoteConfigApp private constructor(

    defaults: Map<String, Any>,
    helper: Class<out BaseRCUtils>?
) {

    val defaults: Map<String, Any>

    class Builder {

        private var defaults: Map<String, Any>? = null
        private var helper: Class<out BaseRCUtils>? = null

        constructor(defaults: Map<String, Any>?) {
            this.defaults = defaults
        }

        //Specify class with RC defaults
        constructor(helper: Class<out BaseRCUtils>?) {
            this.helper = helper
        }

        fun build() {
            if (defaults == null) defaults = HashMap()
            init(RemoteConfigApp(defaults!!, helper))
        }
    }

    /**
     * With a helper class, the passed map is ignored and defaults come from BaseRCUtilsHelper
     * after it is initialized with that class.
     */
    init {

        if (helper != null) {
            BaseRCUtilsHelper.init(helper)
            this.defaults =BaseRCUtilsHelper.get().defaults
        } else {
            this.defaults = defaults
        }

    }

    companion object {

        private var current: RemoteConfigApp? = null

        private fun init(remoteConfigApp: RemoteConfigApp) {
            current = remoteConfigApp
        }

        val instance: RemoteConfigApp?
            get() {
                if (current == null) {
                    throw IllegalStateException("You should initialize RemoteConfigApp!")
                }
                return current
            }
    }
}

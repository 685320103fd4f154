package com.norvedex.radar.mapapp22.core

/**
 * A class of remote-config defaults: subclasses add theirs in appendMoreDefaults.
 */
abstract class BaseRCUtils {

    val defaults: Map<String, Any> by lazy {
        HashMap<String, Any>().also { appendMoreDefaults(it) }
    }

    open fun appendMoreDefaults(defaults: MutableMap<String, Any>) {
    }

    /**
     * A timeout read when it is used (e.g. from remote config).
     */
    fun interface Timeout {
        fun get(): Number
    }
}

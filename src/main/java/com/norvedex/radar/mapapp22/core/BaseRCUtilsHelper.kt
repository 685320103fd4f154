package com.norvedex.radar.mapapp22.core

/**
 * Holds the one BaseRCUtils instance of the process, made from the class given to init.
 */
object BaseRCUtilsHelper {
    private var instance: BaseRCUtils? = null

    fun init(clazz: Class<out BaseRCUtils>) {
        instance = clazz.getDeclaredConstructor().newInstance()
    }

    fun get(): BaseRCUtils {
        return instance ?: throw IllegalStateException("BaseRCUtilsHelper.init was not called")
    }
}

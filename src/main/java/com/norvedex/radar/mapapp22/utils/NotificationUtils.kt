/*
 * Starts optional notification features by reflection, so the app runs whether or not their
 * classes are present. Each feature is named by a class and a static method taking a Context. A
 * missing class is ignored silently and a missing or inaccessible method is logged. An exception
 * thrown inside the invoked method is rethrown as IllegalStateException.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.util.Log

import java.lang.reflect.InvocationTargetException

object NotificationUtils {

    private const val TAG = "MYM_NotificationUtils"

    private fun init(context: Context, className: String, methodName: String) {
        try {
            val clazz = Class.forName(className)
            val method = clazz.getMethod(methodName, Context::class.java)
            // The null receiver means the method must be static; context is passed as its only
            // argument.
            method.invoke(null, context)
            Log.d(TAG, "Notification init by reflection")
        } catch (ignore: ClassNotFoundException) {
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, e.message!!)
        } catch (e: IllegalAccessException) {
            Log.e(TAG, e.message!!)
        } catch (e: InvocationTargetException) {
            throw IllegalStateException(e)
        }
    }

    private fun initLauncherNotifIfExist(context: Context) {
        init(
            context,
            "com.norvedex.radar.mapapp22.launchernotification.MymLauncherNotification",
            "checkAndDisplay"
        )
    }

    /**
     * To schedule repeating notification
     */
    private fun initPeriodicNotifIfExist(context: Context) {
        init(
            context,
            "com.norvedex.radar.mapapp22.periodicnotification.PeriodicNotification",
            "init"
        )
    }

    private fun initStaticNotifIfExist(context: Context) {
        init(
            context,
            "com.norvedex.radar.mapapp22.core.staticnotification.MymStaticNotification",
            "checkAndDisplay"
        )
    }

    /**
     * Runs the periodic, then static, then launcher setup, in that order.
     */
    fun setNotifications(context: Context) {
        initPeriodicNotifIfExist(context)
        initStaticNotifIfExist(context)
        initLauncherNotifIfExist(context)
    }

    /**
     * Repeats only the static and launcher display checks, without periodic scheduling.
     */
    fun tryToShow(context: Context){
        init(
            context,
            "com.norvedex.radar.mapapp22.core.staticnotification.MymStaticNotification",
            "checkAndDisplay"
        )
        init(
            context,
            "com.norvedex.radar.mapapp22.launchernotification.MymLauncherNotification",
            "checkAndDisplay"
        )
    }

}

/*
 * Looks up another installed app by package name through PackageManager and returns its icon
 * resource id, its icon decoded as a Bitmap, or its display label. Each lookup catches a missing
 * package or a security refusal, prints the stack trace and falls back to null or an empty string.
 * A null package name is not caught and throws at the !! assertion.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object MymPackageUtils {
    /**
     * The id refers to the target app's resources, not this app's, and is 0 when that app declares
     * no icon.
     */
    fun getIcon(
        c: Context,
        packageName: String?,
    ): Int? {
        try {
            return c.packageManager.getApplicationInfo(
                packageName!!,
                PackageManager.GET_META_DATA,
            ).icon
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return null
    }

    fun getIconBitmap(
        c: Context,
        packageName: String?,
    ): Bitmap? {
        try {
            val res: Resources = c.packageManager.getResourcesForApplication(packageName!!)
            // decodeResource returns null for icons that are not bitmap images, such as vector or
            // adaptive drawables.
            return BitmapFactory.decodeResource(
                res,
                c.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).icon,
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return null
    }

    fun getLabel(
        c: Context,
        packageName: String?,
    ): String {
        try {
            val appInfo: ApplicationInfo =
                c.packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
            return c.packageManager.getApplicationLabel(appInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return ""
    }
}

package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.Date

object MymUtils {

    /**
     * True when there is no activity to work with: null, finishing or destroyed.
     */
    fun isContextInvalid(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * A context that is an activity is checked as one; any other non-null context is valid.
     */
    fun isContextInvalid(context: Context?): Boolean {
        if (context == null) return true
        return if (context is Activity) isContextInvalid(context) else false
    }

    /**
     * True when the fragment is null, not added, detached, or its activity is invalid.
     */
    fun isContextInvalid(fragment: Fragment?): Boolean {
        if (fragment == null || !fragment.isAdded || fragment.isDetached) return true
        return isContextInvalid(fragment.activity)
    }

    @JvmName("isContextInvalidExt")
    fun Context?.isContextInvalid(): Boolean = isContextInvalid(this)

    fun dpToPx(context: Context?, dp: Float): Float {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    fun dpToPx(context: Context?, dp: Int): Float = dpToPx(context, dp.toFloat())

    /**
     * An intent for the next activity that carries on the current intent's extras (e.g. the
     * launcher notification's menu_id).
     */
    fun intentTransfer(activity: Activity, cls: Class<*>?): Intent {
        val intent = if (cls != null) Intent(activity, cls) else Intent()
        activity.intent?.extras?.let { intent.putExtras(it) }
        return intent
    }

    fun isDebugApk(context: Context): Boolean {
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    fun isToday(timeInMillis: Long): Boolean = isSameDay(Date(timeInMillis), Date())

    fun isSameDay(date1: Date, date2: Date): Boolean {
        val c1 = Calendar.getInstance().apply { time = date1 }
        val c2 = Calendar.getInstance().apply { time = date2 }
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
    }

    fun isInteger(s: String): Boolean = s.toIntOrNull() != null

    fun hideKeyboard(activity: Activity?) {
        if (isContextInvalid(activity)) return
        val view = activity!!.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens the package's store page: the store app if there is one, else the web page.
     */
    fun openApp(context: Context, packageName: String) {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        try {
            context.startActivity(market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            openLink(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    fun openLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Log.e("MymUtils", "no activity to open $url", e)
        }
    }
}

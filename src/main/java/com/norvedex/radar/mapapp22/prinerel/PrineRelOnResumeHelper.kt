/*
 * Watches two lifecycles: the process lifecycle, to see the app come to the foreground, and the
 * activity callbacks, to remember the activity last created, started or resumed. On each process
 * ON_START, onStart runs a fixed series of skip checks. It then counts the start against the
 * remote frequency and, when the count is due, posts the ad helper's show over that activity.
 * setAd must run before a start can show anything. frequencyKey is read afresh on every start, so
 * withCustomFrequency applies from the next start on.
 */
package com.norvedex.radar.mapapp22.prinerel

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.norvedex.radar.mapapp22.ads.MymAdUtils
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

/**
 * Shows the app-open ad set by setAd when the whole app returns to the foreground, at most once
 * every N starts (remote key of withCustomFrequency), over the activity last seen.
 */
class PrineRelOnResumeHelper(
    application: Application,
    private val activitiesWithNoAd: List<Class<*>>
) : LifecycleObserver {

    /**
     * Overwritten by the created, started and resumed callbacks, so it holds the activity that
     * reached one of those steps last.
     */
    private var currentActivity: Activity? = null
    /**
     * Kept in memory only, so the count starts again from zero in a new process.
     */
    private var adOpenCount = 0
    private var frequencyKey: String? = null
    private var adHelper: AdHelper? = null
    /**
     * Cleared when an ad activity pauses and set again on any resume. The process ON_START comes
     * before the returning activity resumes, so a return that began from the ad screen still sees
     * false and is skipped.
     */
    private var showEnable = true

    init {
        // ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground,
        // not once per activity. addObserver expects the main thread, so this helper must be built
        // there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    onStart()
                }
            }
        })
    }

    fun withCustomFrequency(rcKey: String): PrineRelOnResumeHelper {
        frequencyKey = rcKey
        return this
    }

    fun setAd(builder: AdHelperBuilder, tag: String) {
        adHelper = builder.build().setTag(tag)
    }

    private fun onStart() {
        val activity = currentActivity
        // The checks run in this order, and the first match returns before the counter moves, so
        // skipped starts never count toward the frequency.
        when {
            MymUtils.isContextInvalid(activity) -> {
                writeLog("On Resume Ad skipped - invalid currentActivity")
                return
            }
            MymPermissionUtils.isPermissionActivity(activity!!) -> {
                writeLog("On Resume Ad skipped - ted permission activity")
                return
            }
            !showEnable || MymAdUtils.isAdActivity(activity) -> {
                writeLog("On Resume Ad skipped - ads activity")
                return
            }
            activitiesWithNoAd.contains(activity.javaClass) -> {
                writeLog("On Resume Ad skipped - withoutAd activity")
                return
            }
            adHelper == null -> {
                writeLog("On Resume Ad null ad")
                return
            }
        }
        // Without a key the frequency is 1 and every start shows. With 3, the first two starts log
        // 1/3 and 2/3 and the third shows and resets the count. A value of 0 or below shows on
        // every start, because the incremented count is at least 1.
        val frequency = frequencyKey?.let { RemoteConfigHelper.configs.getLong(it) } ?: 1L
        // The ad is shown once every `frequency` app starts
        if (++adOpenCount >= frequency) {
            adOpenCount = 0
            writeLog("On Resume Ad can show")
            // Posted: the process starts before the activity's own lifecycle reaches STARTED.
            Handler(Looper.getMainLooper()).post { adHelper?.setActivity(activity)?.show() }
        } else {
            writeLog("On Resume Ad skipped for frequency! ($adOpenCount/$frequency)")
        }
    }

    private fun writeLog(log: String) {
        Log.d(TAG, log)
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            currentActivity = activity
        }

        override fun onActivityStarted(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
            showEnable = true
        }

        override fun onActivityPaused(activity: Activity) {
            // Coming back from the ad's own screen is not a return to the app.
            if (MymAdUtils.isAdActivity(activity)) showEnable = false
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * This init runs after activityLifecycleCallbacks is initialised, because Kotlin runs property
     * initialisers and init blocks in source order. Placed above that property, it would register
     * a null object.
     */
    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    companion object {
        private const val TAG = "MYM_OnResumeAd"
    }
}

/*
 * Decides whether to show a subscription paywall each time the app process returns to the
 * foreground. An activity-lifecycle callback tracks the current activity and sets or clears the
 * showEnable flag, and a process lifecycle observer calls onStart on each ON_START. onStart runs a
 * chain of skip checks, then reads two remote-config values and counts qualifying starts, calling
 * showSubscriptionDialog on the counted one. setSubsHelper must supply a helper before anything
 * can show, and the listener hears only the dialog's dismissal.
 */
package com.norvedex.radar.mapapp22.purchase

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.norvedex.radar.mapapp22.ads.MymAdUtils
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

class PaywallOnResumeHelper(
    application: Application,
    private val activitiesWithNoAd: List<Class<*>>
) :
    LifecycleObserver {

    /**
     * Last activity created, started or resumed. It is never cleared, so it can point at an
     * activity that is gone, which is why onStart checks its validity first.
     */
    private var currentActivity: Activity? = null
    /**
     * Counts only the starts that pass every skip check while the paywall is enabled, and is reset
     * to 0 when the dialog is requested.
     */
    private var paywallOpenCount = 0
    private var listener: PaywallOnResumeListener? = null
    private var subsHelper: SubscriptionHelper? = null
    /**
     * Set false when an ad activity pauses and back to true on the next activity resume, so a
     * start right after an ad can be skipped.
     */
    private var showEnable = true

    init {
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    onStart()
                }
            }

        }
        // On the process-wide lifecycle, ON_START arrives when the app as a whole comes to the
        // foreground, not once for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)

    }

    private fun isGooglePlayPurchaseDialogShowing(): Boolean {
        return subsHelper?.isPurchaseStarted ?: false
    }

    private fun isSubscriptionDialogShowing(): Boolean {
        return subsHelper?.isDialogShowing ?: false
    }

    private fun onStart() {
        // Checks run in order and the first match returns, so later checks, including consuming
        // the block flag, are reached only if every earlier one passes.
        when {
            MymUtils.isContextInvalid(currentActivity) -> {
                writeLog("On Resume Paywall skipped - invalid currentActivity")
                return
            }
            currentActivity?.let { MymPermissionUtils.isPermissionActivity(it) } == true -> {
                writeLog("On Resume Paywall skipped - ted permission activity")
                return
            }
            !showEnable -> {
                writeLog("On Resume Paywall skipped - on inters !showable")
                return
            }
            currentActivity?.let { MymAdUtils.isAdActivity(it) } == true -> {
                writeLog("On Resume Paywall skipped - ads activity")
                return
            }
            isGooglePlayPurchaseDialogShowing() -> {
                writeLog("On Resume Paywall skipped - purchase dialog showing")
                return
            }
            isSubscriptionDialogShowing() -> {
                writeLog("On Resume Paywall skipped - subscription dialog showing")
                return
            }
            currentActivity != null && activitiesWithNoAd.contains(currentActivity!!.javaClass) -> {
                writeLog("On Resume Paywall skipped - withoutAd activity")
                return
            }
            subsHelper == null -> {
                writeLog("On Resume Paywall null ad")
                return
            }
            PaywallOnResumeHelperFactory.isBlock() -> {
                writeLog("On Resume Paywall isBlock")
                // The block covers a single start: it is cleared here so the next qualifying start
                // can proceed.
                PaywallOnResumeHelperFactory.setBlockOnResume(false)
                return
            }
        }
        val configs = RemoteConfigHelper.getConfigs()
        val isPaywallOnResumeEnabled = configs.getBoolean(PAYWALL_ON_RESUME_ENABLED)
        val paywallOnResumeFrequency = configs.getLong(PAYWALL_ON_RESUME_FREQUENCY)
        if (isPaywallOnResumeEnabled) {
            // The paywall is shown once every `paywallOnResumeFrequency` app starts
            if (++paywallOpenCount >= paywallOnResumeFrequency) {
                // With frequency 3, starts one and two log 1/3 and 2/3, and the third reaches 3,
                // shows the dialog and resets to 0. A frequency of 0 or 1 shows on every start.
                paywallOpenCount = 0
                writeLog("On Resume Paywall can show")
                showSubscriptionDialog()
            } else {
                writeLog("On Resume Paywall skipped for frequency! ($paywallOpenCount/${paywallOnResumeFrequency})")
            }
        } else {
            writeLog("On Resume Paywall not enabled!")
        }
    }

    private fun showSubscriptionDialog() {
        if (MymUtils.isContextInvalid(currentActivity)) return
        // The dismissal callback forwards to the listener; if none was set, dismissal passes
        // silently.
        currentActivity?.let { activity ->
            subsHelper?.showDialog(
                activity,
                PAYWALL_ON_RESUME_TAG
            ) { listener?.onDismiss() }
        }
    }

    private fun writeLog(log: String) {
        Log.d(TAG, log)
    }

    private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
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

        // Only ad activities change the flag; pausing any other activity leaves it as it was.
        override fun onActivityPaused(activity: Activity) {
            if (MymAdUtils.isAdActivity(activity)) {
                showEnable = false
            }
        }

        override fun onActivityStopped(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {

        }
    }

    /**
     * This block must follow the callbacks property, because initializers run in declaration order
     * and an earlier block would see the property still unset.
     */
    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    fun setListener(listener: PaywallOnResumeListener) {
        this.listener = listener
    }

    /**
     * Passing null makes later starts stop at the null-helper check.
     */
    fun setSubsHelper(subsHelper: SubscriptionHelper?) {
        this.subsHelper = subsHelper
    }

    companion object {
        const val PAYWALL_ON_RESUME_ENABLED = "paywall_on_resume_enabled"
        const val PAYWALL_ON_RESUME_FREQUENCY = "paywall_on_resume_frequency"
        private const val PAYWALL_ON_RESUME_TAG = "on_resume"
        private const val TAG = "MYM_Paywall"
    }

}

/*
 * Decides whether a subscription paywall is put in front of a follow-up action, based on how many
 * inters have been recorded. Callers record each one with setIntersDisplayed, then call
 * afterPaywall to get the Runnable to run next. When the remote flag is on, that Runnable checks
 * the shared counter and either opens the paywall, running the action once it is dismissed, or
 * runs the action at once. All counters and flags live in this singleton, so every caller shares
 * them.
 */
package com.norvedex.radar.mapapp22.purchase

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper

object MymIntersAfterPaywall {
    private val TAG = MymIntersAfterPaywall::class.java.simpleName
    private var intersDisplayed: Boolean = false
    private var intersCount = 0
    private var isRunnableWithSubscriptionDialog = false
    private var intersAfterPaywallReset: Boolean = false

    /**
     * Reads both remote config values on every call, so a config change applies to the next
     * Runnable built; with the flag off the caller's runnable is returned as is.
     */
    fun afterPaywall(activity: Activity, subscriptionHelper: SubscriptionHelper?, runnable: Runnable?): Runnable {
        val intersAfterPaywallEnable: Boolean =
            RemoteConfigHelper.configs.getBoolean(INTERS_AFTER_PAYWALL_ENABLED)
        val intersAfterPaywallFreq =
            RemoteConfigHelper.configs.getLong(INTERS_AFTER_PAYWALL_FREQUENCY)
        val runtimeRunnable: Runnable = Runnable {
            // Needs an inters recorded since the last run and a count exactly equal to the
            // frequency: with frequency 3 the third recorded inters opens the paywall, while
            // counts of 4 or more are skipped unless the count was reset.
            if (intersDisplayed && intersCount.toLong() == intersAfterPaywallFreq) {
                Log.d(TAG, "inters_after_paywall_open_$intersAfterPaywallFreq")
                isRunnableWithSubscriptionDialog = true
                val returnRunnable: Runnable = Runnable {
                    if (intersAfterPaywallReset) {
                        intersCount = 0
                    }
                    if (runnable != null) {
                        runnable.run()
                    }
                }
                showSubscriptionDialog(subscriptionHelper, activity, intersAfterPaywallFreq, returnRunnable)
            } else {
                Log.d(TAG, "inters_after_paywall_skip")
                isRunnableWithSubscriptionDialog = false
                if (runnable != null) {
                    runnable.run()
                }
            }
            // Cleared after each run, so the paywall cannot show again until a new
            // setIntersDisplayed(true).
            intersDisplayed = false
        }
        val returnRunnable: Runnable = if (intersAfterPaywallEnable) {
            runtimeRunnable
        } else {
            runnable!!
        }
        Log.d(TAG, "intersAfterPaywallEnable: $intersAfterPaywallEnable")
        return returnRunnable
    }

    private fun showSubscriptionDialog(
        subscriptionHelper: SubscriptionHelper?,
        activity: Activity,
        intersAfterPaywallFreq: Long,
        returnRunnable: Runnable
    ) {
        if (subscriptionHelper != null) {
            subscriptionHelper.showDialog(
                activity,
                "after_inters_paywall_$intersAfterPaywallFreq"
            ) { dialog: DialogInterface? ->
                Log.d(TAG, "inters_after_paywall_dismiss")
                returnRunnable.run()
            }
        } else {
            returnRunnable.run()
        }
    }

    /**
     * Only true counts; false neither decrements the count nor clears the pending flag.
     */
    fun setIntersDisplayed(intersDisplayed: Boolean) {
        if (intersDisplayed) {
            intersCount++
            this.intersDisplayed = true
        }
    }

    fun isRunnableWithSubscriptionDialog(): Boolean {
        return isRunnableWithSubscriptionDialog
    }

    fun setRunnableWithSubscriptionDialog(runnableWithSubscriptionDialog: Boolean) {
        isRunnableWithSubscriptionDialog = runnableWithSubscriptionDialog
    }

    const val INTERS_AFTER_PAYWALL_FREQUENCY: String = "inters_after_paywall_frequency"
    const val INTERS_AFTER_PAYWALL_ENABLED: String = "inters_after_paywall_enabled"
}

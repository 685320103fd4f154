/*
 * Sets up the Adjust SDK and sends revenue-tagged Adjust events for ad impressions. init builds an
 * AdjustConfig, choosing its environment from the app's debuggable flag, starts the SDK and
 * forwards activity pause and resume to it. All event overloads end in the five-argument event,
 * which attaches revenue, and then an order id, only when revenue is present. eventNew sends
 * per-impression CPM events. increaseCumulativeRevenueValue adds to a stored running total and
 * then sends each remote-config threshold event once that total reaches it, recording sent
 * thresholds in shared preferences.
 */
package com.norvedex.radar.mapapp22.adjust

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.util.Log
import androidx.annotation.StringRes
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnAttributionChangedListener
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.utils.MymSharedPrefUtils

object MymAdjust {

    private const val ADJUST_TAG = "MYM_Adjust"
    private const val ADJUST_CUMULATIVE_VALUE_PREFIX = "cum_revenue_in_cents_"

    /**
     * Holds the config passed to Adjust.onCreate; it is null until init gets past its context
     * check, and only init can set it.
     */
    @SuppressLint("StaticFieldLeak")
    var config: AdjustConfig? = null
        private set

    fun init(app: Application, @StringRes adjustAppTokenStringRes: Int, pushToken: String?, attributionChangedListener: OnAttributionChangedListener?) {
        if (MymUtils.isContextInvalid(app)) {
            return
        }
        val adjustAppToken = app.getString(adjustAppTokenStringRes)
        // Tests the FLAG_DEBUGGABLE bit of the application flags, so any build not marked
        // debuggable reports to production.
        val environment = if ((app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            //dekhi debug build theke jodi debuggable flag thake, environment set korbo SANDBOX
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            //otherwise environment set korbo PRODUCTION
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        config = AdjustConfig(app, adjustAppToken, environment)
        config?.let {
            it.setLogLevel(LogLevel.VERBOSE)
            it.setUrlStrategy(AdjustConfig.URL_STRATEGY_INDIA)
            it.setOnAttributionChangedListener(attributionChangedListener)
        }
        Adjust.onCreate(config)
        //forwards activity pause/resume to Adjust
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        Adjust.setPushToken(pushToken, app)
        Log.d(ADJUST_TAG, "Adjust enabled:" + Adjust.isEnabled() + ", AdId: " + Adjust.getAdid())
    }

    /**
     * Only pause and resume reach Adjust; the other callbacks are empty overrides the interface
     * requires.
     */
    class AdjustLifecycleCallbacks() : Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }


    fun event(context: Context, eventId: String, revenueUsd: Double? = null) {
        // USD currency, no order id
        event(context, eventId, "USD", revenueUsd, null)
    }

    /**
     * Revenue here is per impression, so times 1000 it becomes CPM: 0.004 gives 4.0 and sends
     * nothing, 0.03 gives 30.0 and sends only the 5 CPM event, and 0.12 gives 120.0 and sends
     * both, each carrying the raw per-impression revenue in USD.
     */
    fun eventNew(context: Context, revenue : Double?,@StringRes cpm5eventId: Int ,@StringRes cpm100eventId: Int){
        if(revenue == null){
            return
        }
        if(revenue *1000 < 5.0){ //trigger event from $5 CPM in our app
            return
        }
        event(context, cpm5eventId, revenue )

        if(revenue *1000 >= 100.0){  //trigger event from $100 CPM in our app
            event(context, cpm100eventId, revenue )
        }
    }

    /**
     * A null revenue leaves the stored total as it is but still runs the threshold check; any
     * other revenue is narrowed to Float before it is added.
     */
    fun increaseCumulativeRevenueValue(context: Context, revenue : Double?) {
        if(revenue != null){
            val revenueFloat = revenue.toFloat()
            MymSharedPrefUtils(context).increaseCumulativeRevenueValue(revenueFloat)
        }
        eventCumulative(context)
    }


    /**
     * Returns without tracking when MymUtils.isContextInvalid rejects the context; currency may be
     * null and goes to setRevenue unchanged.
     */
    fun event(context: Context, eventId: String, currency: String?, revenue: Double?, orderId: String?) {
        if (MymUtils.isContextInvalid(context)) {
            return
        }
        val adjustEvent = AdjustEvent(eventId)

        if (revenue != null) {  //specify a monetary revenue associated with event
        adjustEvent.setRevenue(revenue, currency)
            // An order id is attached only together with revenue; without revenue it is dropped.
            if (orderId != null) {
            adjustEvent.setOrderId(orderId)
            }
        }

        Adjust.trackEvent(adjustEvent)

    }

    /**
     * Resolves the string resource to the event token and delegates with USD and no order id.
     */
    fun event(context: Context, @StringRes strResId: Int, revenueUsd: Double? = null) {
            event(context,context.getString(strResId),"USD",revenueUsd,null)
    }

    fun event(context: Context, @StringRes strResId: Int, currency: String?, revenue: Double?, orderId: String?) {
        event(context,context.getString(strResId),currency,revenue,orderId)
    }

    /**
     * Builds thresholds from remote-config keys made of the prefix followed by an amount in cents,
     * e.g. cum_revenue_in_cents_500 becomes 5.0 dollars, mapped to the event id stored as that
     * key's value.
     */
    private fun eventCumulative(context: Context) {

        val revenueMap = mutableMapOf<Double, String>()

        val cumulativeCpmKeys = RemoteConfigHelper.configs.getKeysByPrefix(ADJUST_CUMULATIVE_VALUE_PREFIX)
        for (key in cumulativeCpmKeys) {
            // A key that throws is skipped and the loop goes on to the next one.
            try{
                val keyValueRevenueString = key.substring(ADJUST_CUMULATIVE_VALUE_PREFIX.length)
                val revenue = getRevenueValue(keyValueRevenueString)
                val cpmEventId = RemoteConfigHelper.configs.getString(key)  //event id to send once this cumulative revenue is reached
                Log.d(ADJUST_TAG, "cumulative cpm key = $key, cumulative revenue value = $revenue, cumulative cpm id = $cpmEventId" )
                // Suffixes that are not numbers parse to 0.0 and are dropped here, as are keys
                // with an empty event id; if two keys give the same amount, the last one read is
                // kept.
                if(revenue > 0 && cpmEventId.isNotEmpty()){
                    revenueMap[revenue] = cpmEventId
                }
            }catch (ignored : Exception){
            }
        }
        eventCumulative(context, revenueMap)
    }

    /**
     * Example: a stored total of 6.2 with thresholds 5.0 and 10.0 sends only the 5.0 event, with
     * revenue 6.2; a later call at 10.5 sends the 10.0 event and skips 5.0 because its flag is
     * already set.
     */
    private fun eventCumulative(context: Context, revenueMap : MutableMap<Double, String> ) {
        if(revenueMap.isEmpty()) {
            Log.d(ADJUST_TAG, "No cumulative revenue!")
            return
        }

        val cumulativeRevenueValue = MymSharedPrefUtils(context).cumulativeRevenueValue
        Log.d(ADJUST_TAG, "cumulative revenue value = $cumulativeRevenueValue" )

        // each threshold is sent only once
        for (item in revenueMap) {
            if(cumulativeRevenueValue >= item.key && !MymSharedPrefUtils(context).isSendCpmValue(item.key)) {
                // The flag is written before tracking, so the threshold counts as sent even if
                // event returns early for an invalid context.
                MymSharedPrefUtils(context).setSendCpmValue(item.key, true)
                event(context, item.value, cumulativeRevenueValue.toDouble())
                Log.d(ADJUST_TAG, "cumulative cpm send. key = ${item.key}, cumulative revenue value=$cumulativeRevenueValue" )
            }
        }

    }

    // converts a value in cents to dollars
    private fun getRevenueValue(strDoubleValue: String): Double {
        // An empty suffix gives 0.0, which eventCumulative treats as no threshold.
        if(strDoubleValue.isEmpty()){
            return 0.0
        }
        return try {
            strDoubleValue.toDouble() / 100;
        } catch (exception:Exception){
            0.0
        }
    }

}

package com.norvedex.radar.mapapp22.base.activities

import android.os.Bundle
import android.util.Log
import com.norvedex.radar.mapapp22.base.PrineRelInitCallback
import com.norvedex.radar.mapapp22.base.Analytics
import java.util.Calendar

/**
 * Callback for tracking PrineRel initialization status in BaseStartActivity.
 */
class PrineRelInitListener(
    private val startTime: Long,
    private val activity: BaseStartActivity
) : PrineRelInitCallback {

    /**
     * Both outcomes only log. The continuation is the runnable given to PrineRelManager.initialize,
     * not this listener.
     */
    override fun onInitSuccess() {
        val end: Long = Calendar.getInstance().timeInMillis
        // startTime comes from initPrineRel, so this is the PrineRel init time alone, not the whole
        // splash.
        val duration: Long = end - startTime
        
        Analytics.logEvent(activity, "splash_prinerel_init_success",
            Bundle().apply { putLong("time2", duration) })
            
        Log.d("MYM_Splash_Async", "PrineRel init completed successfully. time = $duration")
    }

    /**
     * The error code is not logged or used.
     */
    override fun onInitFailed(errorCode: Int) {
        val end: Long = Calendar.getInstance().timeInMillis
        val duration: Long = end - startTime
        
        Analytics.logEvent(activity, "splash_prinerel_init_failed",
            Bundle().apply { putLong("time2", duration) })
            
        Log.d("MYM_Splash_Async", "PrineRel init failed. time = $duration")
    }
}

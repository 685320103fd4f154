/*
 * Fluent builder around one AdHelper created at construction. Adapters, the follow-up intent, the
 * time cap and the pause check are written straight into that AdHelper, while the three listeners
 * are held here and only handed over in build().
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.content.Intent

class AdHelperBuilder(activity: Activity) {

    private val adHelper: AdHelper = AdHelper(activity)
    private var listener: AdHelper.Listener? = null
    private var clickListener: AdHelper.ClickListener? = null
    private var impressionListener: AdHelper.ImpressionListener? = null
    private var intent: Intent? = null

    fun add(adapter: Adapter?): AdHelperBuilder {
        // A null adapter throws NullPointerException here, despite the nullable parameter.
        adHelper.add(adapter!!)
        return this
    }

    fun build(): AdHelper {
        return adHelper.build(listener, clickListener, impressionListener)
    }

    fun thenStart(intent: Intent?): AdHelperBuilder {
        this.intent = intent
        adHelper.intent = intent
        return this
    }

    fun thenStart(nextActivityClass: Class<*>?): AdHelperBuilder {
        // The intent targets the given class from the AdHelper's own activity.
        return thenStart(Intent(adHelper.activity, nextActivityClass))
    }

    fun timecap(timeCap: Int): AdHelperBuilder {
        adHelper.timeCap = timeCap
        return this
    }

    fun disablePauseCheck(): AdHelperBuilder {
        adHelper.pauseCheck = false
        return this
    }

    fun listener(listener: AdHelper.Listener?): AdHelperBuilder {
        this.listener = listener
        return this
    }

    fun clickListener(clickListener: AdHelper.ClickListener?): AdHelperBuilder {
        this.clickListener = clickListener
        return this
    }

    fun impressionListener(impressionListener: AdHelper.ImpressionListener?): AdHelperBuilder {
        this.impressionListener = impressionListener
        return this
    }

    /**
     * Returns the intent last set through thenStart, or null.
     */
    fun getIntent(): Intent? {
        return intent
    }

}

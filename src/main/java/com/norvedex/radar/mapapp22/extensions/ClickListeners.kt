package com.norvedex.radar.mapapp22.extensions

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils

/**
 * Sets the click listener and logs eventName (with the optional bundle) as a Firebase event on
 * every click, before the listener runs.
 */
fun View.setOnClickListener(eventName: String, bundle: Bundle? = null, listener: View.OnClickListener?) {
    setOnClickListener { v ->
        MymFirebaseEventUtils.sendEvent(v.context, eventName, bundle)
        listener?.onClick(v)
    }
}

/**
 * The same click listener, for callers that name the event `tag`.
 */
fun View.setOnClickListener(tag: String, listener: View.OnClickListener?) {
    setOnClickListener(tag, null, listener)
}

/**
 * Logs the event and runs the listener while a short press-down scale plays on the view. With no
 * event name nothing is logged.
 */
fun View.setOnScaleClickListener(eventName: String? = null, listener: View.OnClickListener?) {
    setOnClickListener { v ->
        v.animate().cancel()
        v.scaleX = 0.95f
        v.scaleY = 0.95f
        v.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        if (eventName != null) MymFirebaseEventUtils.sendEvent(v.context, eventName, null)
        listener?.onClick(v)
    }
}

/**
 * Like setOnClickListener(eventName, bundle, listener), but a click within a second of the last
 * accepted one is ignored, so a double tap runs the listener once.
 */
fun View.setOnSingleClickListener(eventName: String, bundle: Bundle?, listener: View.OnClickListener?) {
    var lastClick: Long? = null
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick != null && now - lastClick!! < 1000L) return@setOnClickListener
        lastClick = now
        MymFirebaseEventUtils.sendEvent(v.context, eventName, bundle)
        listener?.onClick(v)
    }
}

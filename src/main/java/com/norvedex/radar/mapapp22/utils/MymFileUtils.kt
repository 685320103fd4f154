package com.norvedex.radar.mapapp22.utils

import android.util.Log

/**
 * The log tag is the receiver's runtime class name, so any object can log without declaring its
 * own tag.
 */
fun Any.logd(message: String) {
    Log.d(this.javaClass.simpleName, message)
}

package com.norvedex.radar.mapapp22.purchase

import android.content.Context
import com.norvedex.radar.mapapp22.util.AppPrefs

/**
 * The subscriber's comment from the premium dialog, kept in AppPrefs.
 */
class SubscriptionPrefs(private val context: Context) {
    var commentMessage: String?
        get() = AppPrefs(context).getCommentMessage(context)
        set(value) = AppPrefs(context).setCommentMessage(context, value)
}

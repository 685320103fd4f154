/*
 * Ten command names for messages, covering a user ping, follow changes, location updates and
 * permission events; @Keep preserves them under shrinking.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import androidx.annotation.Keep

@Keep
enum class MessageCommand{
    USER_PING,
    LOCATION_UNFOLLOW,
    LOCATION_FOLLOW,
    LOCATION_START,
    LOCATION_STOP,
    LOCATION_NEW,
    PERMISSION_NEW,
    PERMISSION_APPROVED,
    PERMISSION_DECLINED,
    PERMISSION_REMOVED
}

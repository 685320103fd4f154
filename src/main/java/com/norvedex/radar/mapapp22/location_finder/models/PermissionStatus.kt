/*
 * Lists the states a permission can be in, kept from shrinking.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import androidx.annotation.Keep

@Keep
enum class PermissionStatus {
    PENDING,
    APPROVED,
    DECLINED,
    REMOVED;
}

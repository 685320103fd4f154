/*
 * Callback that receives a Location and a city name, either of which may be null.
 */
package com.norvedex.radar.mapapp22.utils

import android.location.Location

interface LocationCallback {
    fun location(loc: Location?, cityName: String?)
}

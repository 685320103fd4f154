package com.norvedex.radar.mapapp22.utils

import com.google.gson.annotations.SerializedName

/**
 * Gson model for the IP lookup response. A missing lat or lon stays 0.0, and a missing city stays
 * null.
 */
class IpModel {
    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    @SerializedName("city")
    var city: String? = null
}

/*
 * Gson model of a reply with an optional Location and an "at" string, both null when absent from
 * the JSON.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationResponse(
    @Expose
    @SerializedName("location")
    val location: Location?,
    @Expose
    @SerializedName("at")
    val at: String?
) {
    /**
     * Safe calls mean a missing location prints 'null'-'null' instead of throwing.
     */
    override fun toString(): String {
        return "LocationRequest(username='${location?.latitude}'-'${location?.longitude}',"
    }
}

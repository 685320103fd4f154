/*
 * Gson body that wraps a single Location under the JSON key "location".
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LocationRequest(
    @Expose
    @SerializedName("location")
    val location: Location
) {
    /**
     * Joins latitude and longitude with a hyphen, e.g. '12.5'-'40.1', and leaves the parenthesis
     * open.
     */
    override fun toString(): String {
        return "LocationRequest(username='${location.latitude}'-'${location.longitude}',"
    }
}

/*
 * Carries the one phone number that Gson writes, under the key phoneNumber, for a preregistration
 * call.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.SerializedName

data class PreregisterRequest(
    @SerializedName("phoneNumber")
    val phoneNumber: String
){
    override fun toString(): String {
        return "PreregisterRequest(" +
                "phoneNumber='$phoneNumber')"
    }
}

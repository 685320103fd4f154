/*
 * Holds the single message field Gson reads from a preregistration reply.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PreregisterResponse(
    @Expose
    @SerializedName("message")
    val message: String
)

/*
 * Error body of a failed call, read by Gson from the JSON keys statusCode and message.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class APIError(
    @Expose @SerializedName("statusCode") val statusCode: Int,
    @Expose @SerializedName("message") val message: String
)

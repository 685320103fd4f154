/*
 * Follower entry parsed from the JSON keys id, registrationToken and followType; followType stays
 * a plain string, not an enum.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Follower(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("registrationToken") val registrationToken: String,
    @Expose @SerializedName("followType") val followType: String
)

/*
 * A name and phone number pair, mapped by Gson from the JSON keys name and phoneNumber.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Contact(
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("phoneNumber") val phoneNumber: String
)

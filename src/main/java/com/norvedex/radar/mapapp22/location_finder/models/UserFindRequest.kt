/*
 * Request body that serialises a list of phone numbers under the JSON key "numbers".
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserFindRequest(
    @Expose
    @SerializedName("numbers")
    val numbers: List<String>
)

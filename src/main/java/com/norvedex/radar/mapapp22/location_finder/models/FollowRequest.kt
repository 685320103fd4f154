/*
 * Request body naming a user by id under the JSON key userId.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.SerializedName

data class FollowRequest(
    @SerializedName("userId") val userId: String
)

/*
 * The JSON key status fills the property named result, and data reuses ApproveDeclineRequest's
 * permissionId shape.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApproveDeclineResponseResult(
    @Expose @SerializedName("status") val result: String,
    @Expose @SerializedName("data") val data: ApproveDeclineRequest
)

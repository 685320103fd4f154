/*
 * Response wrapper whose single JSON key, result, holds status and data as
 * ApproveDeclineResponseResult.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApproveDeclineResponse(
    @Expose @SerializedName("result") val result: ApproveDeclineResponseResult
)

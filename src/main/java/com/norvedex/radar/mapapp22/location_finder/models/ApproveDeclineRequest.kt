/*
 * Request body naming one permission by id; its toString prints the id quoted, as
 * ApproveDeclineRequest(permissionId='p1').
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.SerializedName

data class ApproveDeclineRequest(
    @SerializedName("permissionId") val permissionId: String,
) {
    override fun toString(): String {
        return "ApproveDeclineRequest(permissionId='$permissionId')"
    }
}

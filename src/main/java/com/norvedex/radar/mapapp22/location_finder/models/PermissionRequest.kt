/*
 * Gson body pairing a PermissionStatus with a PermissionType under the keys "status" and "type".
 */
package com.norvedex.radar.mapapp22.location_finder.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PermissionRequest(
    @Expose
    @SerializedName("status")
    val status: PermissionStatus,
    @Expose
    @SerializedName("type")
    val type: PermissionType
)

/*
 * Bundles a permission status and type with an optional list of permission items into one
 * immutable event value.
 */
package com.norvedex.radar.mapapp22.location_finder.event

import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem
import com.norvedex.radar.mapapp22.location_finder.models.PermissionStatus
import com.norvedex.radar.mapapp22.location_finder.models.PermissionType

data class PermissionListEvent(val status: PermissionStatus, val permissionType: PermissionType, val requests: List<PermissionItem>?)

/*
 * Wraps an optional list of permission items; null is distinct from an empty list.
 */
package com.norvedex.radar.mapapp22.location_finder.event

import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem

data class RequestsEvent(val requests: List<PermissionItem>?)

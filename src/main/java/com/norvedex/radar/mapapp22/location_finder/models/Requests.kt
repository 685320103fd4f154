package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Subclassing ArrayList gives Gson a concrete PermissionItem element type without a TypeToken.
 */
@Parcelize
class Requests: ArrayList<PermissionItem>(), Parcelable

package com.norvedex.radar.mapapp22.location_finder.fragments

import com.norvedex.radar.mapapp22.utils.MymPermissionUtils

/**
 * Answer of the overview's location permission request: once granted, the overview checks GPS and
 * opens its map.
 */
class LocationPermissionCallback(private val fragment: LFMOverviewFragment) :
    MymPermissionUtils.MymPermissionListener {
    override fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) fragment.statusCheck()
    }
}

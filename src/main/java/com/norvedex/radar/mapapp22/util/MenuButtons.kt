/*
 * Defines menu entries as enum constants, each pairing a name string resource with an icon
 * drawable and optionally naming a parent entry. The four HOME_ constants have no parent and sit
 * at the top level, and every other constant points to one of them, forming a two-level menu.
 */
package com.norvedex.radar.mapapp22.util

import androidx.annotation.Keep
import com.norvedex.radar.mapapp22.R

/**
 * Keep stops code shrinking from removing or renaming the constants.
 */
@Keep
enum class MenuButtons(
    val nameRes: Int,
    val iconRes: Int,
    val parentMenu: MenuButtons? = null
) {
    /**
     * Parents are declared above their children, so each parent is already constructed when a
     * later constant passes it in.
     */
    HOME_MAPS(R.string.maps, R.drawable.ic_maps),
    HOME_LOCATION_TRACKER(R.string.location_tracking, R.drawable.ic_location_tracking),
    HOME_MAP_APPS(R.string.menu_maps_apps, R.drawable.ic_map_apps),
    SPEEDOMETER(R.string.menu_speedometer, R.drawable.ic_speedometer),
    OFFLINE_MAPS(
        R.string.offline_maps,
        R.drawable.ic_maps_offline,
        HOME_MAPS
    ),
    MAPS(R.string.roadmap, R.drawable.ic_maps_online, HOME_MAPS),
    SATELLITE_MAPS(R.string.satellite_map, R.drawable.ic_maps_satellite, HOME_MAPS),
    HYBRID_MAPS(R.string.hybrid_map, R.drawable.ic_maps_hyprid, HOME_MAPS),
    TERRAIN_MAPS(R.string.terrain_map, R.drawable.ic_maps_terrain, HOME_MAPS),
    /**
     * The name string comes from the location_finder module's R class, not this module's.
     */
    LOCATION_FINDER(
        com.norvedex.radar.mapapp22.location_finder.R.string.lfm_location_finder,
        R.drawable.ic_location_finder,
        HOME_LOCATION_TRACKER
    ),
    GPS_LOCATION(
        R.string.gps_location,
        R.drawable.ic_gps_location,
        HOME_LOCATION_TRACKER
    ),
    TOPOGRAPHIC_APPS(
        R.string.topographic_apps,
        R.drawable.ic_offline_topographic,
        HOME_MAP_APPS
    ),
    NAVIGATION_APPS(
        R.string.menu_navigation_apps,
        R.drawable.ic_navigation,
        HOME_MAP_APPS
    );

}

/*
 * Subclasses ModuleAdConfig, passing the fixed key "locationfinder" with the given listener and
 * ids.
 */
package com.norvedex.radar.mapapp22.location_finder

import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.ModuleIds

class LocationFinderAds(listener: ModuleAdConfig.Listener?, ids: ModuleIds?) : ModuleAdConfig("locationfinder", listener, ids)

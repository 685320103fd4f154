package com.norvedex.radar.mapapp22.core.othersapps

/**
 * One entry of the our-apps list, as the server sends it.
 */
data class MymApps(
    val appName: String,
    val appPackageName: String,
    val appStoreUrl: String,
    val appIconUrl: String
)

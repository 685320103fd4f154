package com.norvedex.radar.mapapp22.core.othersapps

/**
 * Group whose apps the our-apps list shows. Passed to OurAppsActivity as a Serializable extra, and
 * its name is the last part of the list's address.
 */
enum class GroupType {
    APPWEST,
    NEGRONI
}

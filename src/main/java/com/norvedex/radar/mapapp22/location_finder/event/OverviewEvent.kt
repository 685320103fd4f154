/*
 * Carries a username and a phone, both nullable; UsernameDialog posts it after a rename.
 */
package com.norvedex.radar.mapapp22.location_finder.event

data class OverviewEvent(val username: String?, val phone: String?)

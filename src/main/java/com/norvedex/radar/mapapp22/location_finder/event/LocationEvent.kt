/*
 * Pairs a user id with a location string in one event value.
 */
package com.norvedex.radar.mapapp22.location_finder.event

data class LocationEvent(val userId : String, val location: String)

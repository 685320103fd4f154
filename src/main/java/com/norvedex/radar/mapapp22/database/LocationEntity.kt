package com.norvedex.radar.mapapp22.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One downloaded map region: where it is (from the reverse geocode of its centre) and the
 * half-side of its square in degrees.
 */
@Entity
data class LocationEntity(
    val countryCode: String?,
    val countryName: String?,
    val adminArea: String?,
    val locality: String?,
    val latitude: Double,
    val longitude: Double,
    val areaSize: Double,
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
) {
    /** The text the downloaded-regions list shows (the coordinates when the geocode found no names). */
    val address: String
        get() = listOfNotNull(locality, adminArea, countryName).joinToString(", ").ifEmpty { "$latitude, $longitude" }
}

package com.norvedex.radar.mapapp22.gpstimeaddresscoord.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved place of the GPS module: the name the user typed, the address shown when it was saved
 * and its coordinates.
 */
@Entity
class Addresses {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var savedAddress: String? = null
    var addressName: String? = null
    var lat: Double = 0.0
    var lng: Double = 0.0
}

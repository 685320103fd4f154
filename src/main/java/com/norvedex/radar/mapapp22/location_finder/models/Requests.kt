package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Subclassing ArrayList gives Gson a concrete PermissionItem element type without a TypeToken.
 */
@Parcelize
class Requests: ArrayList<PermissionItem>(), Parcelable {
    // The elements are no constructor properties, so they are parcelled here.
    private companion object : Parceler<Requests> {
        override fun Requests.write(parcel: Parcel, flags: Int) = parcel.writeList(this)
        override fun create(parcel: Parcel) = Requests().apply { parcel.readList(this, PermissionItem::class.java.classLoader) }
    }
}

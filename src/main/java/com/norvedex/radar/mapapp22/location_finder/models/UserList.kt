package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Subclassing ArrayList lets a list of User go into a Bundle as one Parcelable.
 */
@Parcelize
class UserList : ArrayList<User>(), Parcelable {
    // The elements are no constructor properties, so they are parcelled here.
    private companion object : Parceler<UserList> {
        override fun UserList.write(parcel: Parcel, flags: Int) = parcel.writeList(this)
        override fun create(parcel: Parcel) = UserList().apply { parcel.readList(this, User::class.java.classLoader) }
    }
}

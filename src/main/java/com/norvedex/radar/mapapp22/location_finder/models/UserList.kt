package com.norvedex.radar.mapapp22.location_finder.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Subclassing ArrayList lets a list of User go into a Bundle as one Parcelable.
 */
@Parcelize
class UserList : ArrayList<User>(), Parcelable

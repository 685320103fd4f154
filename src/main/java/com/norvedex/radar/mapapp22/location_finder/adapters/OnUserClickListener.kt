/*
 * Lets a caller react when a user entry is clicked.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters

import com.norvedex.radar.mapapp22.location_finder.models.User

interface OnUserClickListener {
    fun userClicked(user: User)
}

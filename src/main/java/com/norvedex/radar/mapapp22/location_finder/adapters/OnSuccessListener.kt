package com.norvedex.radar.mapapp22.location_finder.adapters

/**
 * Called after an action succeeds. The id may be null.
 */
interface OnSuccessListener {
    fun success(id: String?)
}

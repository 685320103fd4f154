package com.norvedex.radar.mapapp22.location_finder.adapters

/**
 * Called after an action succeeds, with the id of what it acted on.
 */
interface OnSuccessListener {
    fun success(id: String)
}

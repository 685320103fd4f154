package com.norvedex.radar.mapapp22.core

/** Revenue listener wrapper  */
interface RevenueListener {
    /**
     * The revenue value may be null.
     */
    fun revenue(revenue: Double?)
}

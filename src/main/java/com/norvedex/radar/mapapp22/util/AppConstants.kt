/*
 * Holds the API base URL as a compile-time constant in the companion object.
 */
package com.norvedex.radar.mapapp22.util

class AppConstants {

    companion object {
        const val API_URL = "https://api.example/"
    }
}

package com.norvedex.radar.mapapp22.core.activities

/**
 * Holds one process-wide mutable flag that starts false and can be read and set from anywhere.
 */
object SplashInitSingleton {
    var isInitiated = false
}

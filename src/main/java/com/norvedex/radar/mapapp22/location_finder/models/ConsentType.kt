/*
 * Two consent levels; @Keep stops shrinking from renaming or removing the constants.
 */
package com.norvedex.radar.mapapp22.location_finder.models

import androidx.annotation.Keep

@Keep
enum class ConsentType {
    PRIVATE,
    PUBLIC
}

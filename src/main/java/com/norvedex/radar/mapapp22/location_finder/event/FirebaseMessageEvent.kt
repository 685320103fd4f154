/*
 * Wraps one MessageCommand so it can be passed as an event object.
 */
package com.norvedex.radar.mapapp22.location_finder.event

import com.norvedex.radar.mapapp22.location_finder.models.MessageCommand

data class FirebaseMessageEvent(
    val command: MessageCommand
)

/*
 * Callback that reports a closed flag; as a fun interface it can be written as a lambda.
 */
package com.norvedex.radar.mapapp22.prinerel

fun interface PrineRelConsentListener {
    fun closed(closed: Boolean)
}

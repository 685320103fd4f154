package com.norvedex.radar.mapapp22.prinerel

object PrineRelConsentConfig {
    /** True while a consent flow is on screen. */
    var isPrineRelConsentShown: Boolean = false
}

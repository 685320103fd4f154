package com.norvedex.radar.mapapp22.design

import androidx.annotation.FontRes

/**
 * Font resources used by a module UI.
 */
data class Fonts @JvmOverloads constructor(
    @FontRes var regular: Int = 0,
    @FontRes var medium: Int = 0,
    @FontRes var bold: Int = 0,
    @FontRes var light: Int = 0,

    @FontRes var black: Int = 0,
    @FontRes var extra: List<Int> = listOf(),
)

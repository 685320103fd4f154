/*
 * Groups a shadow's color, blur radius and DpOffset as separate Compose State holders, so each can
 * change on its own.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.State

import com.selnodex.ui.internal.ui.attributes.DpOffset

import androidx.compose.ui.graphics.Color

internal class ShadowProvider(
    val color: State<Color>,
    val blurRadius: State<Float>,
    val offset: State<DpOffset>
)

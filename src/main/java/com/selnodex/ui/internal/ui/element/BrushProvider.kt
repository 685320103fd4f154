/*
 * Wraps a Compose Brush State and exposes the constructor's State unchanged as brush.
 */
package com.selnodex.ui.internal.ui.element

import androidx.compose.runtime.State

import androidx.compose.ui.graphics.Brush

internal class BrushProvider(brush: State<Brush>) {
    val brush: State<Brush> = brush
}

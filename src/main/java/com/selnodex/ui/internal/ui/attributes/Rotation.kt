/*
 * Maps a normalized Point to a Compose TransformOrigin, reusing TransformOrigin.Center for the
 * center point.
 */
package com.selnodex.ui.internal.ui.attributes

import androidx.compose.ui.graphics.TransformOrigin

internal fun Point.asTransformOrigin(): TransformOrigin =
    if (this == Point.normalizedCenter) TransformOrigin.Center
    else TransformOrigin(x, y)

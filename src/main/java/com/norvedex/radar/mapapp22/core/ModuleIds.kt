/*
 * Serializable holder for three nullable enable keys and an optional freq value that defaults to
 * null.
 */
package com.norvedex.radar.mapapp22.core

import java.io.Serializable

class ModuleIds @JvmOverloads constructor(
    val intersEnableKey: String?,
    val topEnableKey: String?,
    val bottomEnableKey: String?,
    val freq: String? = null
) : Serializable

/*
 * Serializable holder for a single nullable native enable key.
 */
package com.norvedex.radar.mapapp22.core

import java.io.Serializable

class ModuleIdsForNative(val nativeEnableKey: String?) : Serializable

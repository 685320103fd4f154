/*
 * Callback interface declaring one no-argument done() notification method.
 */
package com.norvedex.radar.mapapp22.launchernotification

interface LNSetStatusListener {
    fun done()
}
